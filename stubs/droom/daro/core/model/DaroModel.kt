// Stand-in for the host SDK's models (droom.daro.core, not available here).
package droom.daro.core.model

import android.app.Activity
import android.view.View
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroInterstitialAdListener
import droom.daro.core.listener.DaroRewardedAdListener

enum class DaroBannerSize(val width: Int, val height: Int) { Banner(320, 50), MREC(300, 250) }

data class DaroAdInfo(val adUnitId: String, val networkName: String?, val revenue: Double)

data class DaroLoadError(val code: Int, val message: String)

data class DaroAdDisplayFailError(val message: String)

data class DaroRewardItem(val type: String, val amount: Int)

data class DaroNativeAdBinder(
    val layoutId: Int,
    val titleViewId: Int,
    val bodyViewId: Int,
    val iconViewId: Int,
    val mediaViewId: Int,
    val callToActionViewId: Int,
)

interface DaroViewAd {
    val view: View
    fun setListener(listener: DaroAdListener)
    fun destroy()
}

abstract class DaroInterstitialAd {
    abstract fun show(activity: Activity)
    abstract fun setListener(listener: DaroInterstitialAdListener)
    abstract fun destroy()
}

abstract class DaroRewardedAd {
    abstract fun show(activity: Activity)
    abstract fun setListener(listener: DaroRewardedAdListener)
    abstract fun destroy()
}
