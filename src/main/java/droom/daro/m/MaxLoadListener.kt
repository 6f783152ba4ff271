package droom.daro.m

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.m.mapper.toDaroLoadError

/**
 * Reports a MAX load to the host: the ad that build makes, or the mapped error. The ad it hands on
 * replaces this listener, so the other callbacks do nothing.
 */
internal open class MaxLoadListener<T>(
    private val adLoadListener: DaroAdLoadListener<T>,
    private val build: () -> T,
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        adLoadListener.onAdLoadSuccess(build(), ad.toDaroAdInfo())
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adLoadListener.onAdLoadFail(error.toDaroLoadError())
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}
}
