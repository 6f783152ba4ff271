// Stand-in for AppLovin MAX's native ads (an ad network's SDK, not available here).
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequest
import com.applovin.mediation.MaxError

open class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}

    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}

    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdLoader(adUnitId: String, context: Context) : MaxAdRequest<MaxNativeAdListener>(adUnitId) {
    fun setNativeAdListener(listener: MaxNativeAdListener) = setListener(listener)

    override fun loaded(listener: MaxNativeAdListener, ad: MaxAd) {
        listener.onNativeAdLoaded(null, ad)
        adRevenueListener?.onAdRevenuePaid(ad)
    }

    override fun failed(listener: MaxNativeAdListener, error: MaxError) = listener.onNativeAdLoadFailed(adUnitId, error)

    /**
     * Only stores the ad and loader on the view, whereas the real MAX render fills the bound views
     * from the ad's assets.
     */
    fun render(view: MaxNativeAdView, ad: MaxAd) {
        view.ad = ad
        view.loader = this
    }

    fun destroy(ad: MaxAd) {
        if (this.ad == ad) this.ad = null
    }
}

class MaxNativeAdViewBinder(val layoutId: Int, val viewIds: Map<String, Int>) {
    class Builder(private val layoutId: Int) {
        private val viewIds = mutableMapOf<String, Int>()

        fun setTitleTextViewId(id: Int) = apply { viewIds["title"] = id }

        fun setBodyTextViewId(id: Int) = apply { viewIds["body"] = id }

        fun setIconImageViewId(id: Int) = apply { viewIds["icon"] = id }

        fun setMediaContentViewGroupId(id: Int) = apply { viewIds["media"] = id }

        fun setCallToActionButtonId(id: Int) = apply { viewIds["callToAction"] = id }

        fun build() = MaxNativeAdViewBinder(layoutId, viewIds)
    }
}

/**
 * Inflates nothing from the binder's layout, unlike the real MAX MaxNativeAdView.
 */
class MaxNativeAdView(val binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context) {
    var ad: MaxAd? = null
    var loader: MaxNativeAdLoader? = null
}
