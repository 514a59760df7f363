package app.channel

import app.player.LitePlayer
import app.player.media.MediaPlayer
import app.player.media.OnInfoListener

/**
 * Merged callback class: each caller passes its own target and kind. Written here: kind 1,
 * LitePlayer's info forwarder (info 3, the first frame, also goes to its render listener).
 */
class DispatchHub(val target: Any, val kind: Int) : OnInfoListener {

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val player = target as LitePlayer
        if (what == 3) player.renderListener?.onRenderStart()
        return player.eventListener?.onInfo(mp, what, extra) ?: false
    }

    /** TimeoutAdWrapper opens CustomRenderActivity through DispatchHub.start (app/ads/CustomRenderStart.kt). */
    companion object
}
