// Stand-in for the host SDK's ad units (droom.daro.core, not available here): it builds them and hands them in.
package droom.daro.core.adunit

import android.content.Context
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroNativeAdBinder

sealed class DaroAdUnit(val key: String, private val apsSlotUUID: String = "") {
    fun getApsSlotUUID(context: Context): String = apsSlotUUID
}

class DaroBannerAdUnit(key: String, val bannerSize: DaroBannerSize, apsSlotUUID: String = "") :
    DaroAdUnit(key, apsSlotUUID)

class DaroInterstitialAdUnit(key: String, apsSlotUUID: String = "") : DaroAdUnit(key, apsSlotUUID)

class DaroRewardedAdUnit(key: String, apsSlotUUID: String = "") : DaroAdUnit(key, apsSlotUUID)

class DaroNativeAdUnit(key: String, val adBinder: DaroNativeAdBinder) : DaroAdUnit(key)
