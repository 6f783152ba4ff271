// Stand-in for AppLovin MAX's ads, errors and listeners (an ad network's SDK, not available here).
package com.applovin.mediation

data class MaxAd(val adUnitId: String, val networkName: String, val revenue: Double)

data class MaxError(val code: Int, val message: String)

data class MaxReward(val label: String, val amount: Int)

enum class MaxAdFormat { BANNER, MREC }

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

/** This stand-in's own base: what each MAX ad keeps, and its load: a blank unit id fails, any other fills. */
abstract class MaxAdRequest<L : Any>(val adUnitId: String) {
    var adListener: L? = null
    var adRevenueListener: MaxAdRevenueListener? = null
    val localExtraParameters = mutableMapOf<String, Any?>()
    var ad: MaxAd? = null
    var destroyed = false

    fun setListener(listener: L) {
        adListener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener) {
        adRevenueListener = listener
    }

    fun setLocalExtraParameter(key: String, value: Any?) {
        localExtraParameters[key] = value
    }

    fun loadAd() {
        // This stub calls back at once inside loadAd, fills any non-blank unit and fails a blank
        // one with -5001. AppLovin MAX loads over the network and calls back later.
        val listener = adListener ?: return
        if (adUnitId.isBlank()) {
            failed(listener, MaxError(-5001, "No fill: blank ad unit id"))
        } else {
            loaded(listener, MaxAd(adUnitId, "AppLovin", 0.01).also { ad = it })
        }
    }

    fun destroy() {
        destroyed = true
    }

    protected abstract fun loaded(listener: L, ad: MaxAd)

    protected abstract fun failed(listener: L, error: MaxError)
}
