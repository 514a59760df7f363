/*
 * Adapts the AdMob initialization-complete event to a CallbackLambda, always passing true without
 * inspecting the adapter status.
 */
package ads.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import ad.host.CallbackLambda

class InitCompleteListener(@JvmField val callback: CallbackLambda) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        callback.invoke(true)
    }
}
