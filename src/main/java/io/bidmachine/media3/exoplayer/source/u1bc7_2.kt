package io.bidmachine.media3.exoplayer.source

import androidx.work.u2111_2
import java.util.concurrent.Callable

/** Kind 6: the app API request [target] sent as a GET with the query [params]; the answer is its body text. */
class u1bc7_2(val kind: Int, val target: Any, val params: Map<String, String>) : Callable<Any> {
    override fun call(): Any = when (kind) {
        6 -> (target as u2111_2).get(params)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
