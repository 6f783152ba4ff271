/*
 * Wraps a loaded MAX banner view as a DaroViewAd and forwards its clicks and impressions to two
 * listeners: the fixed event-log listener and an optional app listener set later. Impressions come
 * from the view's revenue callback and are held back until the view is attached to a window. All
 * other view events are ignored.
 */
package droom.daro.m.banner

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd
import droom.daro.m.mapper.toDaroAdInfo

internal data class DaroMBannerAd(
    override val view: MaxAdView,
    private val adListenerForEventLog: DaroAdListener,
) : DaroViewAd {
    /**
     * Null until setListener is called, so events before that reach only the event-log listener.
     * It is not a constructor property, so data-class equality ignores it.
     */
    private var listener: DaroAdListener? = null

    init {
        view.setListener(
            object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {}

                override fun onAdClicked(ad: MaxAd) {
                    adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
                    listener?.onAdClicked(ad.toDaroAdInfo())
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                }

                override fun onAdDisplayed(ad: MaxAd) {}

                override fun onAdHidden(ad: MaxAd) {}

                override fun onAdExpanded(ad: MaxAd) {}

                override fun onAdCollapsed(ad: MaxAd) {}
            },
        )
        // Inside this lambda, this is the DaroMBannerAd and not the view, because it is a lambda
        // rather than an object expression.
        view.setRevenueListener { ad -> notifyImpression(this, ad) }
    }

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    companion object {
        // Reports the impression once the banner view is attached to a window
        private fun notifyImpression(bannerAd: DaroMBannerAd, ad: MaxAd) {
            val view = bannerAd.view
            if (view.isAttachedToWindow) {
                bannerAd.adListenerForEventLog.onAdImpression(ad.toDaroAdInfo())
                bannerAd.listener?.onAdImpression(ad.toDaroAdInfo())
            } else {
                // The listener removes itself on the first attach, so each revenue callback yields
                // at most one impression. It reads bannerAd.listener at that moment, so an app
                // listener set between the revenue callback and the attach still receives the
                // impression.
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        bannerAd.adListenerForEventLog.onAdImpression(ad.toDaroAdInfo())
                        bannerAd.listener?.onAdImpression(ad.toDaroAdInfo())
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    override fun destroy() {
        view.destroy()
    }
}
