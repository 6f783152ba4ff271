/*
 * Builds a MAX banner or MREC view for one ad unit, configures it and starts loading it. load
 * returns as soon as loadAd is issued, and the outcome is left to the listeners attached to the
 * view.
 */
package droom.daro.m.banner

import android.content.Context
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroViewAd
import droom.daro.m.network.ApplovinMediationHelper
import kotlin.math.roundToInt

internal class InternalDaroMBannerSingleLoader(
    context: Context,
    adUnit: DaroBannerAdUnit,
) : InternalSingleAdLoader<DaroViewAd>(context, adUnit) {

    internal val bannerSize = adUnit.bannerSize

    override suspend fun load(
        adLoadListener: DaroAdLoadListener<DaroViewAd>,
        adListenerForEventLog: DaroAdListener,
    ) {
        val bannerAd = MaxAdView(
            mediationAdUnitId,
            when (bannerSize) {
                DaroBannerSize.MREC -> MaxAdFormat.MREC
                DaroBannerSize.Banner -> MaxAdFormat.BANNER
            },
            context
        ).apply {
            // Auto refresh is turned off before the first load, so the view does not fetch new ads
            // by itself.
            stopAutoRefresh()
            ApplovinMediationHelper.getLocalExtraParameters(context, adUnit).forEach {
                setLocalExtraParameter(it.key, it.value)
            }
            setListener(
                BannerViewListener(
                    adLoadListener = adLoadListener,
                    bannerView = this,
                    adListenerForEventLog = adListenerForEventLog,
                ),
            )
            addOnAttachStateChangeListener(
                BannerAttachListener(
                    bannerAd = this,
                    bannerLoader = this@InternalDaroMBannerSingleLoader,
                ),
            )
            loadAd()
        }
    }

    /**
     * Multiplies by screen density and rounds to the nearest pixel. For example, 50 dp at density
     * 2.625 gives 131.25, which rounds to 131.
     */
    internal fun convertDpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
