// Stand-in for AppLovin MAX's banner, interstitial and rewarded ads (an ad network's SDK, not available here).
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequest
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxAdView(adUnitId: String, val adFormat: MaxAdFormat, context: Context) : FrameLayout(context) {
    var autoRefresh = true
    val request: MaxAdRequest<MaxAdViewAdListener> = object : MaxAdRequest<MaxAdViewAdListener>(adUnitId) {
        override fun loaded(listener: MaxAdViewAdListener, ad: MaxAd) {
            listener.onAdLoaded(ad)
            adRevenueListener?.onAdRevenuePaid(ad)
        }

        override fun failed(listener: MaxAdViewAdListener, error: MaxError) = listener.onAdLoadFailed(adUnitId, error)
    }

    fun stopAutoRefresh() {
        autoRefresh = false
    }

    fun setListener(listener: MaxAdViewAdListener) = request.setListener(listener)

    fun setRevenueListener(listener: MaxAdRevenueListener) = request.setRevenueListener(listener)

    fun setLocalExtraParameter(key: String, value: Any?) = request.setLocalExtraParameter(key, value)

    fun loadAd() = request.loadAd()

    fun destroy() = request.destroy()
}

open class MaxFullscreenAd<L : MaxAdListener>(adUnitId: String) : MaxAdRequest<L>(adUnitId) {
    override fun loaded(listener: L, ad: MaxAd) = listener.onAdLoaded(ad)

    override fun failed(listener: L, error: MaxError) = listener.onAdLoadFailed(adUnitId, error)

    /** Shows the loaded ad: displayed, paid, rewarded where the format rewards, hidden. */
    fun showAd(activity: Activity) {
        // Here each show callback fires at once, whereas AppLovin MAX reports hidden only when the
        // user closes the full-screen ad.
        val ad = ad ?: return
        adListener?.onAdDisplayed(ad)
        adRevenueListener?.onAdRevenuePaid(ad)
        rewarded(ad)
        adListener?.onAdHidden(ad)
    }

    protected open fun rewarded(ad: MaxAd) {}
}

class MaxInterstitialAd(adUnitId: String, context: Context) : MaxFullscreenAd<MaxAdListener>(adUnitId)

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd<MaxRewardedAdListener>(adUnitId) {
    override fun rewarded(ad: MaxAd) {
        adListener?.onUserRewarded(ad, MaxReward("reward", 1))
    }

    companion object {
        /**
         * This makes a new ad on each call, unlike AppLovin MAX, which keeps one instance per unit
         * id.
         */
        @JvmStatic
        fun getInstance(adUnitId: String, context: Context) = MaxRewardedAd(adUnitId)
    }
}
