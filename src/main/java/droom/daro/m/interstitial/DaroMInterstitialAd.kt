/*
 * Wraps a MaxInterstitialAd as a DaroInterstitialAd, forwarding show and destroy and turning its
 * display, dismiss, click, display-failure and revenue callbacks into DaroInterstitialAdListener
 * calls with mapped ad info. The MAX listeners are installed once at construction, while the
 * caller's listener may be set later, so events before that reach only the event-log listener.
 */
package droom.daro.m.interstitial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroInterstitialAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.m.mapper.toDaroAdInfo

data class DaroMInterstitialAd(
    val ad: MaxInterstitialAd,
    private val adListenerForEventLog: DaroAdListener,
) : DaroInterstitialAd() {

  override fun show(activity: Activity) {
    ad.showAd(activity)
  }

  override fun destroy() {
    ad.destroy()
  }

  /**
   * Null until setListener is called; every forward uses a safe call, so earlier events are
   * dropped for the caller.
   */
  private var listener: DaroInterstitialAdListener? = null

  override fun setListener(listener: DaroInterstitialAdListener) {
    this.listener = listener
  }

  init {
    ad.setListener(object : MaxAdListener {
      // Load success and failure produce no callback from this wrapper.
      override fun onAdLoaded(ad: MaxAd) {
      }

      override fun onAdDisplayed(ad: MaxAd) {
        listener?.onShown(ad.toDaroAdInfo())
      }

      override fun onAdHidden(ad: MaxAd) {
        listener?.onDismiss(ad.toDaroAdInfo())
      }

      override fun onAdClicked(ad: MaxAd) {
        // Clicks reach the event log first, then the caller.
        adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
        listener?.onAdClicked(ad.toDaroAdInfo())
      }

      override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
      }

      override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onFailedToShow(
            ad.toDaroAdInfo(),
            DaroAdDisplayFailError(error.message)
        )
      }
    })

    // Each revenue event is reported as an impression, to the event log and then the caller.
    ad.setRevenueListener {
      adListenerForEventLog.onAdImpression(it.toDaroAdInfo())
      listener?.onAdImpression(it.toDaroAdInfo())
    }
  }
}
