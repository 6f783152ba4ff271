/*
 * Connects the core mediation layer to AppLovin MAX and the networks it mediates. The SdkManager
 * objects are collected once, and lifecycle callbacks, initialization and GDPR consent are each
 * sent to all of them. Initialization runs on a background coroutine, and ApplovinManager starts
 * only after every other manager has finished. Each ad format gets a fresh single loader built
 * from a context and an ad unit, while the debugger and user ID calls go straight to the
 * AppLovinSdk instance.
 */
package droom.daro.m

import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.mediation.DaroAdapter
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.core.model.DaroRewardedAd
import droom.daro.core.model.DaroViewAd
import droom.daro.m.banner.InternalDaroMBannerSingleLoader
import droom.daro.m.interstitial.InternalDaroMInterstitialSingleLoader
import droom.daro.m.nativead.InternalDaroMNativeSingleLoader
import droom.daro.m.network.ApplovinManager
import droom.daro.m.network.SdkManager
import droom.daro.m.rewarded.InternalDaroMRewardedSingleLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class DaroMMediationAdManager : DaroAdapter() {
    override val adapterName get() = "darom"
    override val logName get() = "applovin"

    /**
     * Resolved on first use, so whichever of initializeSdk, grantGdpr or rejectGdpr runs first
     * triggers the reflective scan, and later calls reuse the same list.
     */
    private val sdkManagers: List<SdkManager> by lazy { loadSdkManagers() }

    override fun initializeSdk(application: Application, isDebugMode: Boolean) {
        // Callbacks are registered synchronously, before any init starts, so managers see activity
        // events from this point even while initialization is still pending.
        sdkManagers.forEach { application.registerActivityLifecycleCallbacks(it) }
        // The other networks are initialized in parallel first; AppLovin goes last
        CoroutineScope(Dispatchers.IO).launch {
            sdkManagers
                .filter { it != ApplovinManager }
                .map { async { it.init(application, isDebugMode) } }
                .awaitAll()
            ApplovinManager.init(application, isDebugMode)
        }
    }

    override fun grantGdpr(context: Context, consentString: String) {
        sdkManagers.forEach { it.grantGdpr(context, consentString) }
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        sdkManagers.forEach { it.rejectGdpr(context, consentString) }
    }

    override fun openDebugger(context: Context) {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    override fun buildInternalBannerSingleLoader(
        context: Context,
        adUnit: DaroBannerAdUnit,
    ): InternalSingleAdLoader<DaroViewAd> {
        return InternalDaroMBannerSingleLoader(context = context, adUnit = adUnit)
    }

    override fun buildInternalNativeSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
    ): InternalSingleAdLoader<DaroViewAd> {
        return InternalDaroMNativeSingleLoader(context = context, adUnit = adUnit)
    }

    override fun buildInternalInterstitialSingleLoader(
        context: Context,
        adUnit: DaroInterstitialAdUnit,
    ): InternalSingleAdLoader<DaroInterstitialAd> {
        return InternalDaroMInterstitialSingleLoader(context = context, adUnit = adUnit)
    }

    override fun buildInternalRewardedSingleLoader(
        context: Context,
        adUnit: DaroRewardedAdUnit,
    ): InternalSingleAdLoader<DaroRewardedAd> {
        return InternalDaroMRewardedSingleLoader(context = context, adUnit = adUnit)
    }

    override fun setUserId(context: Context, userId: String) {
        AppLovinSdk.getInstance(context).settings.setUserIdentifier(userId)
    }

    // Every SdkManager implementation is an object of the sealed hierarchy
    private fun loadSdkManagers() = SdkManager::class.sealedSubclasses.map { it.objectInstance!! }
}
