/*
 * Defines the engine contract that both wrappers implement. AbstractMediaPlayer keeps one listener
 * of each kind in public fields. The wrappers read those fields when their engine reports an
 * event, so setting a listener replaces the previous one, and passing null silences that event.
 */
package app.player.media

import android.content.Context
import android.net.Uri
import android.view.Surface
import app.media.ChannelViewHolder
import app.playback.ListenerRegistry
import app.playback.ProgressHost

/**
 * The engine behind LitePlayer, in the classic Android/ijk media player shape. Info codes: 3 video
 * rendering started, 701 buffering started, 702 buffering ended.
 */
interface MediaPlayer {
    /**
     * In milliseconds in both wrappers; ExoPlayerWrapper reports 0 while the length is unknown.
     */
    val duration: Long
    val videoWidth: Int
    val videoHeight: Int

    fun isPlaying(): Boolean
    fun getCurrentPosition(): Long
    /**
     * A no-op in AbstractMediaPlayer, which both wrappers extend.
     */
    fun setNetworkSource(isNetwork: Boolean)
    fun setDataSource(context: Context, uri: Uri)
    fun setSurface(surface: Surface?)
    /**
     * Completion is signalled through PreparedListener, not by a return value.
     */
    fun prepareAsync()
    fun start()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(position: Long)
    fun setPlaybackSpeed(speed: Float)

    fun setOnPreparedListener(listener: PreparedListener?)
    fun setOnCompletionListener(listener: CompletionListener?)
    fun setOnInfoListener(listener: OnInfoListener?)
    /**
     * Receives ijk's what code, or ExoPlayer's PlaybackException errorCode.
     */
    fun setOnErrorListener(listener: ChannelViewHolder?)
    fun setOnVideoSizeChangedListener(listener: ListenerRegistry?)
    fun setOnBufferingUpdateListener(listener: ProgressHost?)
}

fun interface PreparedListener {
    /**
     * Declared nullable, though both wrappers pass themselves.
     */
    fun onPrepared(player: MediaPlayer?)
}

fun interface CompletionListener {
    fun onCompletion()
}

fun interface OnInfoListener {
    /**
     * ExoPlayerWrapper ignores the result, while IjkMediaPlayerWrapper hands it back to ijk.
     */
    fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean
}

/** Told when the first video frame is drawn (info 3). */
fun interface RenderListener {
    fun onRenderStart()
}

/** Holds the listeners and calls them for both engines. */
abstract class AbstractMediaPlayer : MediaPlayer {
    /**
     * Every call site uses ?., so an event that arrives while its listener is unset is dropped.
     */
    var preparedListener: PreparedListener? = null
    var completionListener: CompletionListener? = null
    var infoListener: OnInfoListener? = null
    var errorListener: ChannelViewHolder? = null
    var sizeListener: ListenerRegistry? = null
    var bufferingListener: ProgressHost? = null

    override fun setOnPreparedListener(listener: PreparedListener?) { preparedListener = listener }
    override fun setOnCompletionListener(listener: CompletionListener?) { completionListener = listener }
    override fun setOnInfoListener(listener: OnInfoListener?) { infoListener = listener }
    override fun setOnErrorListener(listener: ChannelViewHolder?) { errorListener = listener }
    override fun setOnVideoSizeChangedListener(listener: ListenerRegistry?) { sizeListener = listener }
    override fun setOnBufferingUpdateListener(listener: ProgressHost?) { bufferingListener = listener }

    // Both engines choose their data source by the URI's scheme.
    override fun setNetworkSource(isNetwork: Boolean) {}
}
