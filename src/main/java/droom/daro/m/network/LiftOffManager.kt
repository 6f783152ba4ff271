/*
 * Sets the Vungle GDPR status from a user's decision, passing true or false together with the
 * consent string in one call.
 */
package droom.daro.m.network

import android.content.Context
import com.vungle.ads.VunglePrivacySettings

object LiftOffManager : SdkManager, ApplovinMediationHelper {
    override fun grantGdpr(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(true, consentString)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(false, consentString)
    }
}
