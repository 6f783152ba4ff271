/*
 * Bridges the AppLovin SDK's initialization callback into a suspended Kotlin coroutine, resuming
 * the held continuation with true once the SDK reports it is initialized.
 */
package droom.daro.config.init;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import kotlinx.coroutines.CancellableContinuation;

public final class SdkInitResumer implements AppLovinSdk.SdkInitializationListener {
    public final CancellableContinuation<? super Boolean> continuation;

    public SdkInitResumer(CancellableContinuation<? super Boolean> continuation) {
        this.continuation = continuation;
    }

    /**
     * The configuration argument is not read; only the callback firing matters.
     */
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // A successful kotlin.Result is represented by its plain value.
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
