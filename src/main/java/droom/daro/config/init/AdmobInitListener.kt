/*
 * Bridges the ads SDK's initialization callback into a suspended coroutine, resuming it with
 * AdmobManager's own initialized flag rather than the status argument.
 */
package droom.daro.config.init

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import droom.daro.m.network.AdmobManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AdmobInitListener(
    private val continuation: CancellableContinuation<Boolean>
) : OnInitializationCompleteListener {

  override fun onInitializationComplete(status: InitializationStatus) {
    // Only resumes a continuation that is still active, so a cancelled or already-resumed caller
    // is ignored.
    if (continuation.isActive) {
      continuation.resume(AdmobManager.isInitialized())
    }
  }
}
