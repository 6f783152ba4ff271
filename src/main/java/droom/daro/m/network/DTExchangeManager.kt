/*
 * Forwards a user's GDPR grant or rejection to InneractiveAdManager by setting both the consent
 * flag and the raw consent string.
 */
package droom.daro.m.network

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager

object DTExchangeManager: SdkManager, ApplovinMediationHelper {
    override fun grantGdpr(context: Context, consentString: String) {
        InneractiveAdManager.setGdprConsent(true)
        InneractiveAdManager.setGdprConsentString(consentString)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        // The consent string is still recorded when consent is refused.
        InneractiveAdManager.setGdprConsent(false)
        InneractiveAdManager.setGdprConsentString(consentString)
    }
}
