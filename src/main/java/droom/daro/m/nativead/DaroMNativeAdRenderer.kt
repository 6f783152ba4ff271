/*
 * Builds a view for a loaded MAX native ad from the host's layout and view ids, and MAX then fills
 * it.
 */
package droom.daro.m.nativead

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import droom.daro.core.model.DaroNativeAdBinder

internal object DaroMNativeAdRenderer {
    /**
     * Builds a MaxNativeAdView from the app's layout and view ids and renders ad into it.
     */
    fun renderApplovinNativeAd(
        adBinder: DaroNativeAdBinder,
        context: Context,
        ad: MaxAd,
        nativeAdLoader: MaxNativeAdLoader
    ): View {
        // Each binder id goes to the MAX slot of the same role. The test's DaroNativeAdBinder(7,
        // 1, 2, 3, 4, 5) is expected to give layout 7 and title, body, icon, media and
        // call-to-action ids 1 to 5.
        val binder = MaxNativeAdViewBinder.Builder(adBinder.layoutId)
            .setTitleTextViewId(adBinder.titleViewId)
            .setBodyTextViewId(adBinder.bodyViewId)
            .setIconImageViewId(adBinder.iconViewId)
            .setMediaContentViewGroupId(adBinder.mediaViewId)
            .setCallToActionButtonId(adBinder.callToActionViewId)
            .build()
        val adView = MaxNativeAdView(binder, context)
        nativeAdLoader.render(adView, ad)
        return adView
    }
}
