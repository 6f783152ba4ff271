/*
 * Sets up Amazon APS using the APS_APP_ID manifest value, passes GDPR consent to it, and requests
 * an APS bid for banner, rewarded and interstitial units. The initialized flag, set only after a
 * non-empty app ID is registered, gates consent updates and bid requests.
 */
package droom.daro.m.network

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.util.ManifestUtils
import droom.daro.config.init.AmazonBidProducer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

internal object AmazonManager :
    SdkManager,
    ApplovinMediationHelper {

    /**
     * Becomes true after registration even if AdRegistration.isInitialized() then reports false.
     */
    private var initialized = false

    override suspend fun init(
        context: Context,
        isTestMode: Boolean
    ): Boolean {
        val appKey = ManifestUtils.getManifestMetaData(context, "APS_APP_ID")
        // A missing or empty app ID makes init return false and leaves initialized false.
        return if (!appKey.isNullOrEmpty()) {
            AdRegistration.getInstance(appKey, context)
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

            AdRegistration.enableTesting(isTestMode)
            initialized = true
            AdRegistration.isInitialized()
        } else {
            false
        }
    }

    override fun grantGdpr(context: Context, consentString: String) {
        // Before init, consent changes are dropped, not stored for later.
        if (!initialized) return

        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_YES)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        if (!initialized) return

        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_NO)
    }

    override suspend fun getLocalExtraParameter(
        context: Context,
        adUnit: DaroAdUnit
    ): Pair<String, Any?>? {
        if (!initialized) return null

        // Banner slots use the unit's own banner size, and rewarded and interstitial slots use a
        // fixed 320 by 480. An empty slot UUID or any other unit type returns null with no bid
        // request.
        val bidInfo = when (adUnit) {
            is DaroBannerAdUnit -> {
                adUnit.getApsSlotUUID(context)
                    .takeIf {
                        it.isNotEmpty()
                    }
                    ?.let {
                        DTBAdSize(adUnit.bannerSize.width, adUnit.bannerSize.height, it)
                    }
            }

            is DaroRewardedAdUnit -> {
                adUnit.getApsSlotUUID(context)
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        DTBAdSize(320, 480, it)
                    }
            }

            is DaroInterstitialAdUnit -> {
                adUnit.getApsSlotUUID(context)
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        DTBAdSize(320, 480, it)
                    }
            }

            else -> null
        } ?: return null

        // Suspends until AmazonBidProducer emits its first value, then returns it and cancels the
        // flow.
        return callbackFlow { with(AmazonBidProducer(bidInfo)) { bid() } }
            .first()
    }
}
