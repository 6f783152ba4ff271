/*
 * Records a GDPR decision on the MBridge SDK instance as an integer consent status, 1 for grant
 * and 0 for rejection. The consent string is unused.
 */
package droom.daro.m.network

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory

object MintegralManager: SdkManager, ApplovinMediationHelper {
    override fun grantGdpr(context: Context, consentString: String) {
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 0)
    }
}
