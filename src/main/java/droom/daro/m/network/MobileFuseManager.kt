/*
 * Overrides nothing, leaving every SdkManager and ApplovinMediationHelper method at its interface
 * default.
 */
package droom.daro.m.network

object MobileFuseManager: SdkManager, ApplovinMediationHelper {
}
