/*
 * Declares no members, so every SdkManager and ApplovinMediationHelper method keeps its interface
 * default.
 */
package droom.daro.m.network

object LineManager: SdkManager, ApplovinMediationHelper {
}
