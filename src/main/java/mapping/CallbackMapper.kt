package mapping

import io.reactivex.rxjava3.functions.Function
import java.io.File
import menu.ControllerCallback

/** Kind 17: maps the cache folder to its size through [callback]. */
class CallbackMapper(val callback: ControllerCallback, val kind: Int) : Function<File, Long> {
    override fun apply(dir: File): Long = callback.measure(dir)
}
