// Stand-in for DT Exchange's consent calls (an ad network's SDK, not available here).
package com.fyber.inneractive.sdk.external

object InneractiveAdManager {
    var consent: Boolean? = null
    var consentString: String? = null

    fun setGdprConsent(gdprConsent: Boolean) {
        consent = gdprConsent
    }

    fun setGdprConsentString(gdprConsentString: String) {
        consentString = gdprConsentString
    }
}
