package droom.daro.m.banner

import android.view.View
import com.applovin.mediation.ads.MaxAdView

/**
 * Sizes the banner to its unit's banner size, in px, each time it is attached.
 */
internal class BannerAttachListener(
    private val bannerAd: MaxAdView,
    private val bannerLoader: InternalDaroMBannerSingleLoader,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        val size = bannerLoader.bannerSize
        bannerAd.layoutParams = bannerAd.layoutParams.apply {
            width = bannerLoader.convertDpToPx(bannerAd.context, size.width)
            height = bannerLoader.convertDpToPx(bannerAd.context, size.height)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
