/*
 * startWorker casts ᵍ to AdLoader2, gives it a new controller and, only if it is not yet loaded,
 * marks it loaded and runs a load on a new thread.
 */
package app.home

import android.os.Handler
import android.os.Looper

class PollingWorker : androidx.compose.ui.platform.u1d4d_2(1) {

    val mainHandler = Handler(Looper.getMainLooper())

    override fun ᕒ() {}

    fun startWorker() {
        val worker = ᵍ as AdLoader2?
        if (worker != null) {
            worker.controller = com.ironsource.sdk.controller.u1bc7_2(this, 8)

            if (!worker.loaded) {
                worker.loaded = true
                Thread(io.bidmachine.media3.ui.u1ffa_2(worker, 28)).start()
            }
        }
    }
}
