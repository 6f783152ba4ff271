/*
 * Wraps a loaded MaxRewardedAd as the host's rewarded ad and turns MAX's show, click, revenue and
 * reward callbacks into host events. Constructing it replaces the MAX ad's listener, including the
 * RewardedAdLoadListener whose success builds it, so any later load callbacks on the same ad are
 * dropped. Clicks and impressions go to the event log and, once set, to the caller; the other
 * events go to the caller only.
 */
package droom.daro.m.rewarded

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroRewardItem
import droom.daro.core.model.DaroRewardedAd
import droom.daro.m.mapper.toDaroAdInfo

data class DaroMRewardedAd(
    val ad: MaxRewardedAd,
    private val adListenerForEventLog: DaroAdListener,
) : DaroRewardedAd() {

  override fun show(activity: Activity) {
    ad.showAd(activity)
  }

  override fun destroy() {
    ad.destroy()
  }

  /**
   * Null until setListener is called; events before then skip the caller, though clicks and
   * impressions still reach adListenerForEventLog.
   */
  private var listener: DaroRewardedAdListener? = null

  override fun setListener(listener: DaroRewardedAdListener) {
    this.listener = listener
  }

  init {
    ad.setListener(object : MaxRewardedAdListener {
      override fun onAdLoaded(ad: MaxAd) {
      }

      override fun onAdDisplayed(ad: MaxAd) {
        listener?.onShown(ad.toDaroAdInfo())
      }

      override fun onAdHidden(ad: MaxAd) {
        listener?.onDismiss(ad.toDaroAdInfo())
      }

      override fun onAdClicked(ad: MaxAd) {
        adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
        listener?.onAdClicked(ad.toDaroAdInfo())
      }

      override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
      }

      // Only the MAX error's message is passed on; its code is not.
      override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onFailedToShow(
            ad.toDaroAdInfo(),
            DaroAdDisplayFailError(error.message)
        )
      }

      override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        listener?.onEarnedReward(ad.toDaroAdInfo(), DaroRewardItem(reward.label, reward.amount))
      }
    })

    // Impressions come from the revenue callback, as for the interstitial.
    ad.setRevenueListener {
      // The event log is told first and the caller second, so rewardedShowsAndRewards sees log
      // impression just before impression.
      adListenerForEventLog.onAdImpression(it.toDaroAdInfo())
      listener?.onAdImpression(it.toDaroAdInfo())
    }
  }
}
