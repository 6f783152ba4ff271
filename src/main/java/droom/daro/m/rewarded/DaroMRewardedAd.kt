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
      override fun onAdLoaded(p0: MaxAd) {
      }

      override fun onAdDisplayed(p0: MaxAd) {
        listener?.onShown(p0.toDaroAdInfo())
      }

      override fun onAdHidden(p0: MaxAd) {
        listener?.onDismiss(p0.toDaroAdInfo())
      }

      override fun onAdClicked(p0: MaxAd) {
        adListenerForEventLog.onAdClicked(p0.toDaroAdInfo())
        listener?.onAdClicked(p0.toDaroAdInfo())
      }

      override fun onAdLoadFailed(p0: String, p1: MaxError) {
      }

      override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        listener?.onFailedToShow(
            p0.toDaroAdInfo(),
            DaroAdDisplayFailError(p1.message)
        )
      }

      override fun onUserRewarded(p0: MaxAd, p1: MaxReward) {
        listener?.onEarnedReward(p0.toDaroAdInfo(), DaroRewardItem(p1.label, p1.amount))
      }
    })

    // Impressions come from the revenue callback, as for the interstitial.
    ad.setRevenueListener {
      adListenerForEventLog.onAdImpression(it.toDaroAdInfo())
      listener?.onAdImpression(it.toDaroAdInfo())
    }
  }
}
