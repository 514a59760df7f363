package app.request

import androidx.work.u2111_2
import io.reactivex.rxjava3.functions.Action

/** Kind 1: cancels the app API request [target] (run when its subscription is disposed). */
class CancelRequestAction(val target: Any, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> (target as u2111_2).cancel()
        }
    }
}
