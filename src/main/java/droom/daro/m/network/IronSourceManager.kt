/*
 * Passes GDPR consent to IronSource as a plain boolean and ignores the consent string. It also
 * hands each resumed or paused Activity straight to the matching IronSource call.
 */
package droom.daro.m.network

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.IronSource

object IronSourceManager: SdkManager, ApplovinMediationHelper {
    override fun grantGdpr(context: Context, consentString: String) {
        IronSource.setConsent(true)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        IronSource.setConsent(false)
    }

    override fun onActivityResumed(activity: Activity) {
        IronSource.onResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        IronSource.onPause(activity)
    }
}
