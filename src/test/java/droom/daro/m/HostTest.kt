/*
 * Gives each test the application, a new adapter and an events list, which JUnit builds fresh per
 * test method. It also gives two listeners that append to that list and helpers to start the
 * adapter, build an activity and load synchronously. The event-log listener prefixes its entries
 * with log, so a test can tell them from the caller's and check the full order in one comparison.
 */
package droom.daro.m

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.mediation.InternalSingleAdLoader
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroLoadError
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroRewardItem
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays the host: starts the adapter, loads through its loaders and records what comes back. */
@RunWith(RobolectricTestRunner::class)
abstract class HostTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val adapter = DaroMMediationAdManager()
    protected val events = mutableListOf<String>()

    protected val eventLog = object : DaroAdListener {
        override fun onAdClicked(adInfo: DaroAdInfo) { events += "log click" }
        override fun onAdImpression(adInfo: DaroAdInfo) { events += "log impression" }
    }

    protected val caller = object : DaroRewardedAdListener {
        override fun onAdClicked(adInfo: DaroAdInfo) { events += "click" }
        override fun onAdImpression(adInfo: DaroAdInfo) { events += "impression" }
        override fun onShown(adInfo: DaroAdInfo) { events += "shown" }
        override fun onDismiss(adInfo: DaroAdInfo) { events += "dismiss" }
        override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) { events += "failed ${error.message}" }
        override fun onEarnedReward(adInfo: DaroAdInfo, reward: DaroRewardItem) { events += "reward ${reward.amount}" }
    }

    protected val nativeBinder = DaroNativeAdBinder(7, 1, 2, 3, 4, 5)

    /** Sets the app's meta-data, starts the adapter and waits for AppLovin, which starts last. */
    protected fun start(apsAppId: String?) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putString("APPLOVIN_KEY", "key")
                // A null id stores the key with a null value; NoApsAppIdTest uses this to leave
                // Amazon off.
                putString("APS_APP_ID", apsAppId)
            }
        val sdk = AppLovinSdk.getInstance(app)
        // Clearing initConfig first makes the wait below wait for this start rather than for a
        // config left by an earlier start on the same AppLovin instance.
        sdk.initConfig = null
        adapter.initializeSdk(app, true)
        // The wait runs at most 500 rounds of 10 ms, about five seconds; on timeout the test goes
        // on and its assertions decide.
        repeat(500) { if (sdk.initConfig == null) Thread.sleep(10) }
    }

    protected fun nativeUnit(key: String) = DaroNativeAdUnit(key, nativeBinder)

    protected fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The loaded ad, or null after recording the load error. */
    protected fun <T> load(loader: InternalSingleAdLoader<T>): T? {
        var loaded: T? = null
        runBlocking {
            loader.load(object : DaroAdLoadListener<T> {
                // This is set only if the callback runs before load returns, because runBlocking
                // does not wait for callbacks that arrive later.
                override fun onAdLoadSuccess(ad: T, adInfo: DaroAdInfo) { loaded = ad }
                // A failure lands in events as fail plus the code, for example fail -5001 for a
                // blank unit id.
                override fun onAdLoadFail(error: DaroLoadError) { events += "fail ${error.code}" }
            }, eventLog)
        }
        return loaded
    }
}
