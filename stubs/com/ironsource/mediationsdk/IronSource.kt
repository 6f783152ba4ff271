// Stand-in for IronSource's consent and activity calls (an ad network's SDK, not available here).
package com.ironsource.mediationsdk

import android.app.Activity

object IronSource {
    var consent: Boolean? = null
    var resumedActivity: Activity? = null
    var pausedActivity: Activity? = null

    fun setConsent(hasConsent: Boolean) {
        consent = hasConsent
    }

    fun onResume(activity: Activity) {
        resumedActivity = activity
    }

    fun onPause(activity: Activity) {
        pausedActivity = activity
    }
}
