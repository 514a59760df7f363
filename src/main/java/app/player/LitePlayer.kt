/*
 * Wraps one MediaPlayer, built at construction, and tracks whether playback was requested before
 * the media was prepared. The player is an ExoPlayerWrapper or an IjkMediaPlayerWrapper, and
 * building the ijk player falls back to Exo if it throws. start before preparation only sets
 * pendingPlay, and the prepared listener then starts the player if that request is still pending.
 * pause and release clear the request, and isPlaying, isActive and getCurrentPosition answer from
 * these flags until prepared is set.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Surface
import app.channel.DispatchHub
import app.core2.DispatchWrapper
import app.debug.DebugFlags
import app.player.media.CompletionListener
import app.player.media.ExoPlayerWrapper
import app.player.media.IjkMediaPlayerWrapper
import app.player.media.MediaPlayer
import app.player.media.OnInfoListener
import app.player.media.PreparedListener
import app.player.media.RenderListener
import java.util.Locale
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * useDefaultPlayer true selects ExoPlayerWrapper; false tries the ijk wrapper first.
 */
class LitePlayer(val context: Context, useDefaultPlayer: Boolean) {

    var eventListener: OnInfoListener? = null
    var renderListener: RenderListener? = null
    var completionListener: CompletionListener? = null
    var onPreparedListener: PreparedListener? = null
    var started = false
    /**
     * Records a start request made before preparation. start sets it, pause and release clear it,
     * and the prepared listener consumes it.
     */
    var pendingPlay = false
    var prepared = false
    var ready = true
    /**
     * Stays true until the first start, and release sets it again.
     */
    var released = true


    val player: MediaPlayer =
        if (useDefaultPlayer) {
            if (DebugFlags.logEnabled) {
                Log.i("iplayer_lite", "播放器 : exoplayer")
            }
            ExoPlayerWrapper(context)
        } else {
            // Catches Throwable rather than Exception, so errors thrown while building
            // IjkMediaPlayer also fall back to ExoPlayerWrapper.
            try {
                val ijkPlayer = IjkMediaPlayer()
                if (DebugFlags.logEnabled) {
                    Log.i("iplayer_lite", "播放器 : 创建的是ijkplayer")
                }
                IjkMediaPlayerWrapper(context, ijkPlayer)
            } catch (e: Throwable) {
                if (DebugFlags.logEnabled) {
                    Log.e("iplayer_lite", "播放器 : ijk so 错误了 还是创建了exoplayer")
                }
                ExoPlayerWrapper(context)
            }
        }.apply {
            setOnPreparedListener { mp ->
                prepared = true
                onPreparedListener?.onPrepared(mp)
                // Starts only if a request is still pending and the player is not already playing,
                // so a pause before preparation cancels the start.
                if (pendingPlay && !player.isPlaying()) {
                    started = true
                    pendingPlay = false
                    player.start()
                }
                ready = true
            }

            setOnCompletionListener(
                DispatchWrapper(this@LitePlayer, this)
            )
            setOnInfoListener(DispatchHub(this@LitePlayer, 1))
        }

    fun start() {
        started = true
        pendingPlay = false
        released = false

        // Before preparation only the request is kept. After it, a player that is already playing
        // is not started again.
        if (prepared && !player.isPlaying()) {
            player.start()
        } else if (!prepared) {
            pendingPlay = true
        }
    }

    fun pause() {
        started = false
        pendingPlay = false

        if (prepared && player.isPlaying()) {
            player.pause()
        }
    }

    fun release() {
        started = false
        pendingPlay = false
        prepared = false
        released = true

        try {
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Until prepared, this reports the pending request instead of asking the player.
     */
    val isPlaying: Boolean
        get() = if (prepared) {
            started && player.isPlaying()
        } else {
            pendingPlay
        }

    fun isActive(): Boolean {
        return if (prepared) started else pendingPlay
    }

    /**
     * Returns 0 before preparation without calling the player.
     */
    fun getCurrentPosition(): Long =
        if (prepared) {
            player.getCurrentPosition()
        } else 0L

    fun setDataSource(context: Context, uri: Uri) {
        val url = uri.toString().lowercase(Locale.ROOT)
        val isNetwork = url.startsWith("http://") ||
                url.startsWith("https://") ||
                url.startsWith("rtsp://") ||
                url.startsWith("rtmp://")
        player.setNetworkSource(isNetwork)
        try {
            player.setDataSource(context, uri)
        } catch (e: Exception) {
            if (DebugFlags.logEnabled) {
                Log.e("iplayer_lite", "setDataSource failed", e)
            }
            // The exception is rethrown after logging, so callers still see the failure.
            throw e
        }
    }

    fun setSurface(surface: Surface?) {
        // A null or invalid surface is ignored, and the player receives no call.
        if (surface != null && surface.isValid) {
            player.setSurface(surface)
        }
    }

}
