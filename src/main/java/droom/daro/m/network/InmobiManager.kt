/*
 * Reports a GDPR decision to InMobiSdk as a JSON object built from two SDK keys. The consent
 * string and the context are not forwarded.
 */
package droom.daro.m.network

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import org.json.JSONObject

object InmobiManager: SdkManager, ApplovinMediationHelper {
    override fun grantGdpr(context: Context, consentString: String) {
        InMobiSdk.updateGDPRConsent(
            JSONObject(
                mapOf(
                    InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to true,
                    InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 1
                )
            )
        )
    }

    /**
     * Rejection sets the availability key to false and the applies key to 0, where granting uses
     * true and 1.
     */
    override fun rejectGdpr(context: Context, consentString: String) {
        InMobiSdk.updateGDPRConsent(
            JSONObject(
                mapOf(
                    InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to false,
                    InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 0
                )
            )
        )
    }
}
