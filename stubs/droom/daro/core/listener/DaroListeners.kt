// Stand-in for the host SDK's listeners (droom.daro.core, not available here): the host implements them.
package droom.daro.core.listener

import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroLoadError
import droom.daro.core.model.DaroRewardItem

interface DaroAdListener {
    fun onAdClicked(adInfo: DaroAdInfo)
    fun onAdImpression(adInfo: DaroAdInfo)
}

interface DaroAdLoadListener<in T> {
    fun onAdLoadSuccess(ad: T, adInfo: DaroAdInfo)
    fun onAdLoadFail(error: DaroLoadError)
}

interface DaroInterstitialAdListener : DaroAdListener {
    fun onShown(adInfo: DaroAdInfo)
    fun onDismiss(adInfo: DaroAdInfo)
    fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError)
}

interface DaroRewardedAdListener : DaroInterstitialAdListener {
    fun onEarnedReward(adInfo: DaroAdInfo, reward: DaroRewardItem)
}
