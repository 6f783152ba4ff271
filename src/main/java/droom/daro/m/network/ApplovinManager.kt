/*
 * Initializes the AppLovin SDK with the APPLOVIN_KEY manifest value and MAX as the mediation
 * provider, and maps GDPR grant and reject to AppLovin's user-consent flag.
 */
package droom.daro.m.network

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import droom.daro.core.util.ManifestUtils
import droom.daro.config.init.SdkInitResumer
import kotlinx.coroutines.suspendCancellableCoroutine

internal object ApplovinManager : SdkManager {
    /**
     * Suspends until SdkInitResumer resumes the continuation with the init result.
     */
    override suspend fun init(
        context: Context,
        isTestMode: Boolean
    ): Boolean = suspendCancellableCoroutine { cont ->
        val key = ManifestUtils.getManifestMetaData(context, "APPLOVIN_KEY").orEmpty()
        // A missing manifest key becomes an empty string, and initialization still proceeds with
        // it.
        val initConfig = AppLovinSdkInitializationConfiguration.builder(
            key,
            context
        ).setMediationProvider("max").build()

        AppLovinSdk.getInstance(context)
            .initialize(
                initConfig,
                SdkInitResumer(cont)
            )
    }

    /**
     * The consent flag is set whether or not init has run.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        AppLovinPrivacySettings.setHasUserConsent(true, context)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        AppLovinPrivacySettings.setHasUserConsent(false, context)
    }
}
