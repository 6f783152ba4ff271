/*
 * Initializes the Mobile Ads SDK inside a cancellable suspension whose continuation is handed to
 * AdmobInitListener, so init returns whatever Boolean that listener resumes with.
 */
package droom.daro.m.network

import android.content.Context
import com.google.android.gms.ads.MobileAds
import droom.daro.config.init.AdmobInitListener
import kotlinx.coroutines.suspendCancellableCoroutine

internal object AdmobManager :
    SdkManager,
    ApplovinMediationHelper {

    override suspend fun init(
        context: Context,
        isTestMode: Boolean
    ): Boolean = suspendCancellableCoroutine {
        MobileAds.initialize(context, AdmobInitListener(it))
    }

    // True when the Mobile Ads SDK reports an initialization state for itself
    internal fun isInitialized(): Boolean =
        MobileAds.getInitializationStatus()
            ?.adapterStatusMap
            ?.get(MobileAds::class.java.name)
            ?.initializationState != null
}
