// Stand-in for Mintegral's consent call (an ad network's SDK, not available here).
package com.mbridge.msdk.out

import android.content.Context

class MBridgeSDK {
    var consentStatus: Int? = null

    fun setConsentStatus(context: Context, status: Int) {
        consentStatus = status
    }
}

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    fun getMBridgeSDK() = sdk
}
