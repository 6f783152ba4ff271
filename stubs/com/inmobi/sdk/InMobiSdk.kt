// Stand-in for InMobi's consent call (an ad network's SDK, not available here).
package com.inmobi.sdk

import org.json.JSONObject

object InMobiSdk {
    const val IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available"
    const val IM_GDPR_CONSENT_GDPR_APPLIES = "gdpr"

    var consent: JSONObject? = null

    fun updateGDPRConsent(consentObject: JSONObject) {
        consent = consentObject
    }
}
