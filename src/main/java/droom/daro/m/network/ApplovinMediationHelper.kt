package droom.daro.m.network

import android.content.Context
import droom.daro.core.adunit.DaroAdUnit

/**
 * A network whose bid reaches AppLovin MAX as a local extra parameter of the ad request.
 */
sealed interface ApplovinMediationHelper {
    /**
     * The key and value to set on the request for adUnit, or null when this network adds none.
     */
    suspend fun getLocalExtraParameter(context: Context, adUnit: DaroAdUnit): Pair<String, Any?>? = null

    companion object {
        /**
         * Built lazily, like DaroMMediationAdManager's managers, so the scan runs once, not on
         * every load.
         */
        private val helpers by lazy { ApplovinMediationHelper::class.sealedSubclasses.mapNotNull { it.objectInstance } }

        /**
         * Collects the parameters of every helper, in sealedSubclasses order.
         */
        suspend fun getLocalExtraParameters(context: Context, adUnit: DaroAdUnit): Map<String, Any?> =
            helpers.mapNotNull { it.getLocalExtraParameter(context, adUnit) }.toMap()
    }
}
