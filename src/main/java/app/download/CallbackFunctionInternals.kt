package app.download

import com.facebook.internal.PlatformEventCall
import observer.ResultObserver
import task.CallableTask
import app.ad.EventTask
import io.reactivex.rxjava3.schedulers.Schedulers

// CallbackFunction's else kind (the event-upload result that resends a failed platform event), set aside
// verbatim: no program code constructs it (only kind 2 is built), and its upload chain (PlatformEventCall,
// CallableTask, ResultObserver) exists nowhere in the tree.
private fun callbackFunctionEventUpload(a: Any?, b: Any?, first: Any?, second: Any?) {
    when {
            else -> {
                // Event upload result for a platform
                val msg = a as String
                val isSuccess = b as Boolean
                val platform = first as String
                // Success is only logged. Failure also resends the event on the background
                // scheduler.
                if (isSuccess) {
                    if (DebugFlags.enabled)
                        Log.i("iplayer_lite", "appevents pre platform:$platform success")
                } else {
                    if (DebugFlags.enabled)
                        Log.i("iplayer_lite", " appevents error platform:$platform $msg")
                    val p = PlatformEventCall(0x08, second as String, platform)
                    val bpp = CallableTask(p)
                    bpp.runOn(Schedulers.io())
                        .subscribe(ResultObserver(EventTask.ADD_SUCCESS_LOGGER, EventTask.ADD_FAILURE_LOGGER))
                }
            }
    }
}
