/*
 * Loads a rewarded ad for a DaroRewardedAdUnit. It gets the MAX rewarded ad for the unit's
 * mediationAdUnitId, puts the bid parameters gathered by ApplovinMediationHelper on it, and hands
 * the outcome to RewardedAdLoadListener. load suspends only while those parameters are gathered.
 * The result reaches the host through the listener, not as a return value.
 */
package droom.daro.m.rewarded

import android.content.Context
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroRewardedAd
import droom.daro.m.network.ApplovinMediationHelper

class InternalDaroMRewardedSingleLoader(
    context: Context,
    adUnit: DaroRewardedAdUnit,
) : InternalSingleAdLoader<DaroRewardedAd>(context, adUnit) {

  override suspend fun load(
      adLoadListener: DaroAdLoadListener<DaroRewardedAd>,
      adListenerForEventLog: DaroAdListener
  ) {
    val ad = MaxRewardedAd.getInstance(mediationAdUnitId, context)

    // Extra parameters and the listener are set before loadAd so they apply to this request.
    ApplovinMediationHelper.getLocalExtraParameters(context, adUnit)
        .forEach {
          ad.setLocalExtraParameter(it.key, it.value)
        }

    ad.setListener(
        RewardedAdLoadListener(
            adLoadListener = adLoadListener,
            ad = ad,
            adListenerForEventLog = adListenerForEventLog
        )
    )
    ad.loadAd()
  }
}
