/*
 * Reports a rewarded load to the host and builds a DaroMRewardedAd around the same MaxRewardedAd
 * on success. This listener ignores rewards; the DaroMRewardedAd takes over the MAX listener and
 * reports them.
 */
package droom.daro.m.rewarded

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroRewardedAd
import droom.daro.m.MaxLoadListener

internal class RewardedAdLoadListener(
    adLoadListener: DaroAdLoadListener<DaroRewardedAd>,
    ad: MaxRewardedAd,
    adListenerForEventLog: DaroAdListener,
) : MaxLoadListener<DaroRewardedAd>(adLoadListener, { DaroMRewardedAd(ad, adListenerForEventLog) }),
    MaxRewardedAdListener {
  override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
}
