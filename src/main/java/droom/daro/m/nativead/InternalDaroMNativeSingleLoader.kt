/*
 * Loads one native ad through MAX for a native ad unit. Each load call creates its own
 * MaxNativeAdLoader and registers a listener before starting the request. On success it renders a
 * view from the unit's binder and wraps view, ad and loader in DaroMNativeViewAd, which then takes
 * over the loader's listener. The success or the mapped failure goes to adLoadListener.
 */
package droom.daro.m.nativead

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.m.mapper.toDaroLoadError

internal class InternalDaroMNativeSingleLoader(
    context: Context,
    adUnit: DaroNativeAdUnit
) : InternalSingleAdLoader<DaroViewAd>(context, adUnit) {

    /**
     * Read once from the ad unit when the loader is constructed and reused for every load.
     */
    val adBinder: DaroNativeAdBinder = adUnit.adBinder

    override suspend fun load(
        adLoadListener: DaroAdLoadListener<DaroViewAd>,
        adListenerForEventLog: DaroAdListener
    ) {
        // The loader is passed into the resulting ad, whose destroy releases it.
        val nativeAdLoader = MaxNativeAdLoader(mediationAdUnitId, context)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            // The displayed view is built by DaroMNativeAdRenderer from adBinder, not taken from
            // the nativeAdView argument.
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                val adView = DaroMNativeAdRenderer.renderApplovinNativeAd(
                    adBinder,
                    context,
                    ad,
                    nativeAdLoader
                )
                // Constructing the ad re-registers the loader's listener, so clicks and revenue
                // reach adListenerForEventLog.
                val nativeAd = DaroMNativeViewAd(adView, ad, nativeAdLoader, adListenerForEventLog)
                adLoadListener.onAdLoadSuccess(nativeAd, ad.toDaroAdInfo())
            }

            // The MAX error is converted with toDaroLoadError before it is reported.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                adLoadListener.onAdLoadFail(error.toDaroLoadError())
            }
        })
        // Returns once the request starts. The result arrives only through adLoadListener, not as
        // this function's completion.
        nativeAdLoader.loadAd()
    }
}
