// Stand-in for the AppLovin SDK's start, settings and privacy calls (an ad network's SDK, not available here).
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    val settings = AppLovinSdkSettings()
    var initConfig: AppLovinSdkInitializationConfiguration? = null
    var debuggerShown = false

    /**
     * Calls back at once, unlike the real AppLovin SDK, which starts asynchronously and calls back
     * later.
     */
    fun initialize(config: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) {
        initConfig = config
        listener.onSdkInitialized(AppLovinSdkConfiguration())
    }

    /**
     * Only sets a flag instead of opening the debugger screen.
     */
    fun showMediationDebugger() {
        debuggerShown = true
    }

    interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

class AppLovinSdkConfiguration

class AppLovinSdkSettings {
    var userId: String? = null

    fun setUserIdentifier(userIdentifier: String) {
        userId = userIdentifier
    }
}

class AppLovinSdkInitializationConfiguration(val sdkKey: String, val mediationProvider: String?) {
    class Builder(private val sdkKey: String) {
        private var mediationProvider: String? = null

        fun setMediationProvider(provider: String) = apply { mediationProvider = provider }

        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder(sdkKey)
    }
}

object AppLovinPrivacySettings {
    var userConsent: Boolean? = null

    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {
        userConsent = hasUserConsent
    }
}
