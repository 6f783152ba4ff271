// Stand-in for Amazon APS's registration and bid requests (an ad network's SDK, not available here).
package com.amazon.device.ads

import android.content.Context
import com.amazon.aps.ads.model.ApsAdNetwork

object AdRegistration {
    var appKey: String? = null
    var mraidVersions: List<String> = emptyList()
    var mraidPolicy: MRAIDPolicy? = null
    var testing = false
    var consent: ConsentStatus? = null

    fun getInstance(appKey: String, context: Context) = apply { this.appKey = appKey }

    fun isInitialized() = appKey != null

    fun setMRAIDSupportedVersions(versions: Array<String>) {
        mraidVersions = versions.toList()
    }

    fun setMRAIDPolicy(policy: MRAIDPolicy) {
        mraidPolicy = policy
    }

    fun enableTesting(enabled: Boolean) {
        testing = enabled
    }

    fun setConsentStatus(status: ConsentStatus) {
        consent = status
    }

    enum class ConsentStatus { EXPLICIT_YES, EXPLICIT_NO }
}

enum class MRAIDPolicy { CUSTOM }

data class DTBAdSize(val width: Int, val height: Int, val slotUUID: String)

class DTBAdNetworkInfo(val network: ApsAdNetwork)

class DTBAdResponse(val sizes: List<DTBAdSize>)

class AdError(val message: String)

interface DTBAdCallback {
    fun onSuccess(response: DTBAdResponse)
    fun onFailure(error: AdError)
}

class DTBAdRequest(val networkInfo: DTBAdNetworkInfo) {
    var sizes: List<DTBAdSize> = emptyList()

    fun setSizes(vararg sizes: DTBAdSize) {
        this.sizes = sizes.toList()
    }

    /** Bids for the sizes set, once the app is registered; fails before that. */
    fun loadAd(callback: DTBAdCallback) {
        // This stub answers at once and returns the sizes set as the bid. Amazon's SDK requests a
        // bid over the network and calls back later.
        if (AdRegistration.isInitialized()) {
            callback.onSuccess(DTBAdResponse(sizes))
        } else {
            callback.onFailure(AdError("APS is not initialized"))
        }
    }
}
