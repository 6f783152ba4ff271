// Stand-in for Liftoff's consent call (an ad network's SDK, not available here).
package com.vungle.ads

object VunglePrivacySettings {
    var consent: Boolean? = null
    var consentString: String? = null

    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String) {
        consent = optIn
        consentString = consentMessageVersion
    }
}
