package droom.daro.m.network

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * One ad network's SDK. Every implementation is an object, found by DaroMMediationAdManager
 * through sealedSubclasses and registered for the app's activity lifecycle. The defaults start
 * nothing and ignore consent and lifecycle events.
 */
sealed interface SdkManager : Application.ActivityLifecycleCallbacks {
    suspend fun init(context: Context, isTestMode: Boolean): Boolean = false

    fun grantGdpr(context: Context, consentString: String) {}

    fun rejectGdpr(context: Context, consentString: String) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
