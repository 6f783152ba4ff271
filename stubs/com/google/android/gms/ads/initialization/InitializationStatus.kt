// Stand-in for Google Mobile Ads' start status (an ad network's SDK, not available here).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

class AdapterStatus(val initializationState: State) {
    enum class State { NOT_READY, READY }
}
