package app.core2

import app.player.LitePlayer
import app.player.media.CompletionListener

/**
 * Merged callback class: each caller passes its own target and kind. Written here: LitePlayer's
 * completion forwarder (target LitePlayer, built with the engine that completed).
 */
class DispatchWrapper(val target: Any, val kind: Any) : CompletionListener {

    override fun onCompletion() {
        val player = target as LitePlayer
        player.started = false
        player.completionListener?.onCompletion()
    }
}
