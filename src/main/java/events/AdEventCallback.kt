package events

import io.reactivex.rxjava3.functions.Consumer

/** Kind 22: the operation pools of [platform] arrived; [callback] hears true. */
class AdEventCallback(val kind: Int, val platform: String, val callback: ((Boolean) -> Unit?)?) : Consumer<Any> {
    override fun accept(t: Any) {
        callback?.invoke(true)
    }
}
