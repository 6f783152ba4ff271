/*
 * Starts one interstitial load through MAX for a Daro ad unit. It creates the ad for
 * mediationAdUnitId, copies the helper's local extra parameters onto it, and attaches an
 * InterstitialAdLoadListener that reports to both given listeners before loading.
 */
package droom.daro.m.interstitial

import android.content.Context
import com.applovin.mediation.ads.MaxInterstitialAd
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.m.network.ApplovinMediationHelper

class InternalDaroMInterstitialSingleLoader(
    context: Context,
    adUnit: DaroInterstitialAdUnit,
) : InternalSingleAdLoader<DaroInterstitialAd>(context, adUnit) {

  /**
   * Returns once the load is started; the outcome arrives through the attached listener, not the
   * return value.
   */
  override suspend fun load(
      adLoadListener: DaroAdLoadListener<DaroInterstitialAd>,
      adListenerForEventLog: DaroAdListener
  ) {
    val ad = MaxInterstitialAd(mediationAdUnitId, context)

    ApplovinMediationHelper.getLocalExtraParameters(context, adUnit)
        .forEach {
          ad.setLocalExtraParameter(it.key, it.value)
        }

    ad.setListener(
        InterstitialAdLoadListener(
            adLoadListener = adLoadListener,
            ad = ad,
            adListenerForEventLog = adListenerForEventLog
        )
    )
    // Extras and the listener are set before this call so the request carries them and no load
    // callback is missed.
    ad.loadAd()
  }
}
