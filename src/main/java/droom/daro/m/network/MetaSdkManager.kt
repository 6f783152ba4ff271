/*
 * Has an empty body, so all inherited SdkManager and ApplovinMediationHelper behaviour comes from
 * interface defaults.
 */
package droom.daro.m.network

object MetaSdkManager: SdkManager, ApplovinMediationHelper {
}
