/*
 * Turns a MAX banner load into a DaroMBannerAd for the host. Load reporting comes from
 * MaxLoadListener, and the two banner-only callbacks are added as no-ops.
 */
package droom.daro.m.banner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroViewAd
import droom.daro.m.MaxLoadListener

internal class BannerViewListener(
    adLoadListener: DaroAdLoadListener<DaroViewAd>,
    bannerView: MaxAdView,
    adListenerForEventLog: DaroAdListener,
) : MaxLoadListener<DaroViewAd>(adLoadListener, { DaroMBannerAd(bannerView, adListenerForEventLog) }),
    MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}
}
