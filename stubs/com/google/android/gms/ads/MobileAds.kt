// Stand-in for Google Mobile Ads' start (an ad network's SDK, not available here).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    var status: InitializationStatus? = null

    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Reports one READY entry at once, unlike Google Mobile Ads, which lists each adapter.
        val started = InitializationStatus(mapOf(MobileAds::class.java.name to AdapterStatus(AdapterStatus.State.READY)))
        status = started
        listener.onInitializationComplete(started)
    }

    fun getInitializationStatus(): InitializationStatus? = status
}
