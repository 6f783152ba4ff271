/*
 * Exercises the adapter the way a host would: start, consent, user id, debugger, Amazon bids, and
 * each format's load, show and events. Tests record host callbacks into HostTest's shared events
 * list and compare the whole sequence, so the order in which the adapter calls the event log and
 * the caller is part of what is checked. SDK state is read back from the fields that the SDK
 * objects here expose.
 */
package droom.daro.m

import android.app.Activity
import android.os.Looper
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.android.gms.ads.MobileAds
import com.inmobi.sdk.InMobiSdk
import com.ironsource.mediationsdk.IronSource
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroBannerSize
import droom.daro.m.interstitial.DaroMInterstitialAd
import droom.daro.m.network.ApplovinMediationHelper
import droom.daro.m.rewarded.DaroMRewardedAd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class DaroMMediationAdManagerTest : HostTest() {

    @Test
    fun initializeSdkStartsTheNetworksThenAppLovin() {
        // start passes isTestMode true. The test expects AppLovin configured with the key and
        // provider max, Google Mobile Ads initialized, and Amazon registered with the APS id in
        // testing mode.
        start("aps-id")
        val config = AppLovinSdk.getInstance(app).initConfig!!
        assertEquals("key" to "max", config.sdkKey to config.mediationProvider)
        assertNotNull(MobileAds.getInitializationStatus())
        assertEquals("aps-id" to true, AdRegistration.appKey to AdRegistration.testing)
    }

    @Test
    fun ironSourceFollowsTheAppsActivities() {
        start("aps-id")
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), IronSource.resumedActivity)
        controller.pause()
        assertSame(controller.get(), IronSource.pausedActivity)
    }

    @Test
    fun consentReachesEveryNetwork() {
        start("aps-id")
        adapter.grantGdpr(app, "granted")
        // Values are read in consentSeen order: AppLovin, Amazon, Inneractive flag and string,
        // InMobi available and applies, IronSource, Vungle flag and string, then MBridge status.
        // InMobi applies and MBridge give 1 on grant and 0 on reject.
        assertEquals("[true, EXPLICIT_YES, true, granted, true, 1, true, true, granted, 1]", consentSeen())
        adapter.rejectGdpr(app, "rejected")
        assertEquals("[false, EXPLICIT_NO, false, rejected, false, 0, false, false, rejected, 0]", consentSeen())
    }

    private fun consentSeen() = listOf(
        AppLovinPrivacySettings.userConsent, AdRegistration.consent,
        InneractiveAdManager.consent, InneractiveAdManager.consentString,
        InMobiSdk.consent!!.get(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE), InMobiSdk.consent!!.get(InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES),
        IronSource.consent, VunglePrivacySettings.consent, VunglePrivacySettings.consentString,
        MBridgeSDKFactory.getMBridgeSDK().consentStatus,
    ).toString()

    @Test
    fun userIdAndDebuggerGoToAppLovin() {
        adapter.setUserId(app, "user-1")
        adapter.openDebugger(app)
        assertEquals("user-1", AppLovinSdk.getInstance(app).settings.userId)
        assertTrue(AppLovinSdk.getInstance(app).debuggerShown)
    }

    @Test
    fun amazonBidIsSetOnTheRequest() {
        start("aps-id")
        // An MREC is expected to bid at 300x250 and a rewarded unit at 320x480, each with its
        // unit's slot. The bid sits on the banner view's request and on the rewarded ad itself.
        val banner = load(adapter.buildInternalBannerSingleLoader(app, DaroBannerAdUnit("banner", DaroBannerSize.MREC, "slot-b")))!!
        val rewarded = load(adapter.buildInternalRewardedSingleLoader(app, DaroRewardedAdUnit("rewarded", "slot-r"))) as DaroMRewardedAd
        assertEquals(listOf(DTBAdSize(300, 250, "slot-b")), bidSizes((banner.view as MaxAdView).request.localExtraParameters))
        assertEquals(listOf(DTBAdSize(320, 480, "slot-r")), bidSizes(rewarded.ad.localExtraParameters))
    }

    private fun bidSizes(extras: Map<String, Any?>) = (extras["amazon_ad_response"] as DTBAdResponse).sizes

    @Test
    fun unitsWithoutSlotAndNativeUnitsGetNoBid() {
        start("aps-id")
        val interstitial = load(adapter.buildInternalInterstitialSingleLoader(app, DaroInterstitialAdUnit("interstitial"))) as DaroMInterstitialAd
        assertEquals(emptyMap<String, Any?>(), interstitial.ad.localExtraParameters)
        assertEquals(emptyMap<String, Any?>(), runBlocking { ApplovinMediationHelper.getLocalExtraParameters(app, nativeUnit("native")) })
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun bannerReportsImpressionOnceAttachedAndClicks() {
        val ad = load(adapter.buildInternalBannerSingleLoader(app, DaroBannerAdUnit("banner", DaroBannerSize.Banner)))!!
        ad.setListener(caller)
        val view = ad.view as MaxAdView
        // Nothing is reported before attach; the impression pair comes only once the view is
        // attached and the main looper has run.
        assertEquals(emptyList<String>(), events)
        activity().setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(640 to 100, view.layoutParams.width to view.layoutParams.height)
        // The click goes through the MAX listener the adapter set. In both pairs, the event log is
        // told before the caller.
        view.request.adListener!!.onAdClicked(view.request.ad!!)
        assertEquals(listOf("log impression", "impression", "log click", "click"), events)
        ad.destroy()
        assertTrue(view.request.destroyed)
    }

    @Test
    fun nativeRendersTheAppsBinderAndReportsEvents() {
        val ad = load(adapter.buildInternalNativeSingleLoader(app, nativeUnit("native")))!!
        val view = ad.view as MaxNativeAdView
        assertEquals(7, view.binder.layoutId)
        assertEquals(mapOf("title" to 1, "body" to 2, "icon" to 3, "media" to 4, "callToAction" to 5), view.binder.viewIds)
        ad.setListener(caller)
        val loader = view.loader!!
        // The first log impression comes before the click, with no caller impression. After
        // setListener, the click and the revenue each reach the log and then the caller.
        loader.adListener!!.onNativeAdClicked(view.ad!!)
        loader.adRevenueListener!!.onAdRevenuePaid(view.ad!!)
        assertEquals(listOf("log impression", "log click", "click", "log impression", "impression"), events)
        ad.destroy()
        assertTrue(loader.destroyed && loader.ad == null)
    }

    @Test
    fun interstitialShowsAndReportsEvents() {
        val ad = load(adapter.buildInternalInterstitialSingleLoader(app, DaroInterstitialAdUnit("interstitial"))) as DaroMInterstitialAd
        // A click before setListener reaches only the event log. The display failure driven after
        // show still reaches the caller, carrying only the MAX message.
        val maxAd = ad.ad.ad!!
        ad.ad.adListener!!.onAdClicked(maxAd)
        ad.setListener(caller)
        ad.show(activity())
        ad.ad.adListener!!.onAdDisplayFailed(maxAd, MaxError(-23, "not ready"))
        assertEquals(listOf("log click", "shown", "log impression", "impression", "dismiss", "failed not ready"), events)
    }

    @Test
    fun rewardedShowsAndRewards() {
        val ad = load(adapter.buildInternalRewardedSingleLoader(app, DaroRewardedAdUnit("rewarded")))!!
        ad.setListener(caller)
        ad.show(activity())
        // Show fires displayed, revenue, reward and hidden in that order, so the caller's
        // impression falls between shown and reward 1.
        assertEquals(listOf("shown", "log impression", "impression", "reward 1", "dismiss"), events)
    }

    @Test
    fun blankUnitIdFailsEveryFormat() {
        // A blank key fails every format alike: load gives null and code -5001 reaches
        // onAdLoadFail, one entry per format.
        assertNull(load(adapter.buildInternalBannerSingleLoader(app, DaroBannerAdUnit(" ", DaroBannerSize.Banner))))
        assertNull(load(adapter.buildInternalNativeSingleLoader(app, nativeUnit(" "))))
        assertNull(load(adapter.buildInternalInterstitialSingleLoader(app, DaroInterstitialAdUnit(" "))))
        assertNull(load(adapter.buildInternalRewardedSingleLoader(app, DaroRewardedAdUnit(" "))))
        assertEquals(List(4) { "fail -5001" }, events)
    }
}

/** Runs in a JVM of its own (surefire reuses no fork), so Amazon was never started. */
class NoApsAppIdTest : HostTest() {

    @Test
    fun amazonStaysOffAndLoadsGoOn() {
        start(null)
        adapter.grantGdpr(app, "granted")
        val ad = load(adapter.buildInternalBannerSingleLoader(app, DaroBannerAdUnit("banner", DaroBannerSize.Banner, "slot")))!!
        assertNotNull(AppLovinSdk.getInstance(app).initConfig)
        assertNull(AdRegistration.appKey ?: AdRegistration.consent)
        assertEquals(emptyMap<String, Any?>(), (ad.view as MaxAdView).request.localExtraParameters)
    }
}
