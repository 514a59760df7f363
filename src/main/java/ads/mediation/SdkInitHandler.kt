/*
 * Runs when the AppLovin SDK finishes initializing. It marks the MaxAdapterFactory given as target
 * as initialized and passes true to the CallbackLambda given as callback.
 */
package ads.mediation

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import app.debug.DebugFlags
import ad.host.CallbackLambda

class SdkInitHandler(
    val kind: Int,
    val target: Any,
    val callback: Any
) : AppLovinSdk.SdkInitializationListener {

    override fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration) {
        target as MaxAdapterFactory
        // The guard fires the callback at most once per factory, even if initialization is
        // reported again.
        if (!target.initialized) {
            target.initialized = true
            (callback as CallbackLambda).invoke(target.initialized)
            if (DebugFlags.enabled) {
                Log.i("iplayer_lite", "max init success ")
            }
        }

    }
}
