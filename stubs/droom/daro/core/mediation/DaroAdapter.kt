// Stand-in for the host SDK's mediation types (droom.daro.core, not available here): the host loads an adapter and calls these.
package droom.daro.core.mediation

import android.app.Application
import android.content.Context
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.core.model.DaroRewardedAd
import droom.daro.core.model.DaroViewAd

abstract class DaroAdapter {
    abstract val adapterName: String
    abstract val logName: String
    abstract fun initializeSdk(application: Application, isDebugMode: Boolean)
    abstract fun grantGdpr(context: Context, consentString: String)
    abstract fun rejectGdpr(context: Context, consentString: String)
    abstract fun openDebugger(context: Context)
    abstract fun setUserId(context: Context, userId: String)
    abstract fun buildInternalBannerSingleLoader(context: Context, adUnit: DaroBannerAdUnit): InternalSingleAdLoader<DaroViewAd>
    abstract fun buildInternalNativeSingleLoader(context: Context, adUnit: DaroNativeAdUnit): InternalSingleAdLoader<DaroViewAd>
    abstract fun buildInternalInterstitialSingleLoader(context: Context, adUnit: DaroInterstitialAdUnit): InternalSingleAdLoader<DaroInterstitialAd>
    abstract fun buildInternalRewardedSingleLoader(context: Context, adUnit: DaroRewardedAdUnit): InternalSingleAdLoader<DaroRewardedAd>
}

abstract class InternalSingleAdLoader<T>(val context: Context, val adUnit: DaroAdUnit) {
    val mediationAdUnitId: String get() = adUnit.key

    abstract suspend fun load(adLoadListener: DaroAdLoadListener<T>, adListenerForEventLog: DaroAdListener)
}
