/*
 * Wraps a loaded MAX native ad and its rendered view as a DaroViewAd. Construction replaces the
 * loader's native ad listener and sets its revenue listener, so each click and revenue event goes
 * first to the event-log listener and then to the app listener, if one is set.
 */
package droom.daro.m.nativead

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd
import droom.daro.m.mapper.toDaroAdInfo

data class DaroMNativeViewAd(
    override val view: View,
    private val ad: MaxAd,
    private val maxAdLoader: MaxNativeAdLoader,
    private val adListenerForEventLog: DaroAdListener
) : DaroViewAd {

    /**
     * Stays null until setListener is called, so earlier events reach only adListenerForEventLog.
     */
    private var adListener: DaroAdListener? = null

    init {
        maxAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdClicked(ad: MaxAd) {
                adListenerForEventLog.onAdClicked(ad.toDaroAdInfo())
                adListener?.onAdClicked(ad.toDaroAdInfo())
            }
        })

        // A revenue callback is reported as an impression
        maxAdLoader.setRevenueListener { notifyImpression(it) }
    }

    private fun notifyImpression(ad: MaxAd) {
        adListenerForEventLog.onAdImpression(ad.toDaroAdInfo())
        adListener?.onAdImpression(ad.toDaroAdInfo())
    }

    /**
     * Releases this ad through the loader before destroying the loader itself.
     */
    override fun destroy() {
        maxAdLoader.destroy(ad)
        maxAdLoader.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        adListener = listener
    }
}
