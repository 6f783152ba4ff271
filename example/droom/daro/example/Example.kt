// Plays the host SDK and the app, which are not to be had here: starts the adapter, loads each
// format through it and prints each result that comes back to its listeners.
package droom.daro.example

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroLoadError
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroRewardItem
import droom.daro.m.DaroMMediationAdManager
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Example {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = DaroMMediationAdManager()

    private fun log(line: String) = println("example: $line")

    /**
     * Each callback only prints, tagged with name. The same kind of object goes to every load as
     * its event-log listener and to every ad's setListener, whether the ad is rewarded or not.
     */
    private fun listener(name: String) = object : DaroRewardedAdListener {
        override fun onAdClicked(adInfo: DaroAdInfo) = log("$name: clicked")
        override fun onAdImpression(adInfo: DaroAdInfo) = log("$name: impression, revenue ${adInfo.revenue}")
        override fun onShown(adInfo: DaroAdInfo) = log("$name: shown")
        override fun onDismiss(adInfo: DaroAdInfo) = log("$name: dismissed")
        override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) = log("$name: failed to show, $error")
        override fun onEarnedReward(adInfo: DaroAdInfo, reward: DaroRewardItem) = log("$name: earned $reward")
    }

    /**
     * Blocks on the suspending load and returns whatever onAdLoadSuccess stored by the time load
     * returns. runBlocking does not wait for a callback that comes later, so a late callback
     * leaves null.
     */
    private fun <T> load(name: String, loader: InternalSingleAdLoader<T>): T? {
        var loaded: T? = null
        runBlocking {
            loader.load(object : DaroAdLoadListener<T> {
                override fun onAdLoadSuccess(ad: T, adInfo: DaroAdInfo) {
                    log("$name: loaded $adInfo")
                    loaded = ad
                }

                // A failure only logs and leaves null. The !! after each of the four format loads
                // below then throws; only the blank-unit load is written to accept null.
                override fun onAdLoadFail(error: DaroLoadError) = log("$name: load failed, $error")
            }, listener("$name event log"))
        }
        return loaded
    }

    @Test
    fun run() {
        // The meta-data that the app's manifest gives, where the package manager reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putString("APPLOVIN_KEY", "example-applovin-key")
                putString("APS_APP_ID", "example-aps-app-id")
            }
        val sdk = AppLovinSdk.getInstance(app)
        adapter.initializeSdk(app, true)
        // AppLovin may come up after initializeSdk returns, so this polls initConfig every 10 ms
        // for up to 500 rounds, about five seconds. It goes on either way, and then the key logged
        // is null.
        repeat(500) { if (sdk.initConfig == null) Thread.sleep(10) }
        log("started, AppLovin key ${sdk.initConfig?.sdkKey}")
        adapter.setUserId(app, "user-42")
        adapter.grantGdpr(app, "example-consent")

        // A created, started and resumed activity, used as the banner's parent and for the
        // full-screen shows.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = load("banner", adapter.buildInternalBannerSingleLoader(app, DaroBannerAdUnit("banner-unit", DaroBannerSize.Banner, "banner-slot")))!!
        // Lists the local extra parameter keys the adapter set before loadAd. With an APS id and a
        // slot, amazonBidIsSetOnTheRequest expects amazon_ad_response among them.
        log("banner: request extras ${(banner.view as MaxAdView).request.localExtraParameters.keys}")
        banner.setListener(listener("banner"))
        activity.setContentView(banner.view)
        // Runs what attaching posted to the main thread. In
        // bannerReportsImpressionOnceAttachedAndClicks, the px size and the impression events
        // appear only after this step.
        shadowOf(Looper.getMainLooper()).idle()

        // In order, the six binder numbers are the layout, title, body, icon, media and
        // call-to-action ids.
        val native = load("native", adapter.buildInternalNativeSingleLoader(app, DaroNativeAdUnit("native-unit", DaroNativeAdBinder(1, 2, 3, 4, 5, 6))))!!
        native.setListener(listener("native"))
        val interstitial = load("interstitial", adapter.buildInternalInterstitialSingleLoader(app, DaroInterstitialAdUnit("interstitial-unit", "interstitial-slot")))!!
        interstitial.setListener(listener("interstitial"))
        interstitial.show(activity)
        val rewarded = load("rewarded", adapter.buildInternalRewardedSingleLoader(app, DaroRewardedAdUnit("rewarded-unit")))!!
        // setListener comes before show because DaroMRewardedAd drops caller events while its
        // listener is null.
        rewarded.setListener(listener("rewarded"))
        rewarded.show(activity)
        listOf(banner, native).forEach { it.destroy() }
        interstitial.destroy()
        rewarded.destroy()

        // An empty unit id is blank, so this load is expected to fail with code -5001 and return
        // null; that is why no !! follows.
        load("blank unit", adapter.buildInternalInterstitialSingleLoader(app, DaroInterstitialAdUnit("")))
        adapter.openDebugger(app)
        log("debugger shown: ${sdk.debuggerShown}")
    }
}
