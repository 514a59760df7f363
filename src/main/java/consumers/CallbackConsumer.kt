package consumers

import io.reactivex.rxjava3.functions.Consumer
import menu.ControllerCallback

/** Kind 18: hands the measured cache size to [callback]. */
class CallbackConsumer(val callback: ControllerCallback, val kind: Int) : Consumer<Long> {
    override fun accept(size: Long) = callback.show(size)
}
