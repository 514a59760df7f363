/*
 * Adapts an IjkMediaPlayer to MediaPlayer. Playback calls go straight to ijkPlayer. The init block
 * routes each ijk callback to whichever listener AbstractMediaPlayer holds when the event fires,
 * so listeners set later are still reached.
 */
package app.player.media

import android.content.Context
import android.net.Uri
import android.view.Surface
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/** MediaPlayer on ijkplayer: each ijk callback goes to the listener of the same kind. */
class IjkMediaPlayerWrapper(context: Context, val ijkPlayer: IjkMediaPlayer) : AbstractMediaPlayer() {

    init {
        // The callbacks pass this wrapper rather than ijkPlayer, so listeners see the MediaPlayer
        // interface.
        ijkPlayer.setOnPreparedListener { preparedListener?.onPrepared(this) }
        ijkPlayer.setOnCompletionListener { completionListener?.onCompletion() }
        // With no info listener, the event is reported to ijk as unhandled (false).
        ijkPlayer.setOnInfoListener { _, what, extra -> infoListener?.onInfo(this, what, extra) ?: false }
        // Only ijk's what code reaches onPlayError, and the lambda always returns true.
        ijkPlayer.setOnErrorListener { _, what, _ -> errorListener?.onPlayError(what); true }
        // The two further arguments that ijk passes are dropped.
        ijkPlayer.setOnVideoSizeChangedListener { _, width, height, _, _ -> sizeListener?.onVideoSizeChanged(width, height) }
        ijkPlayer.setOnBufferingUpdateListener { _, percent -> bufferingListener?.onBufferUpdate(percent) }
    }

    override val duration: Long get() = ijkPlayer.duration
    override val videoWidth: Int get() = ijkPlayer.videoWidth
    override val videoHeight: Int get() = ijkPlayer.videoHeight

    override fun isPlaying(): Boolean = ijkPlayer.isPlaying
    override fun getCurrentPosition(): Long = ijkPlayer.currentPosition
    override fun setDataSource(context: Context, uri: Uri) = ijkPlayer.setDataSource(context, uri)
    override fun setSurface(surface: Surface?) = ijkPlayer.setSurface(surface)
    override fun prepareAsync() = ijkPlayer.prepareAsync()
    override fun start() = ijkPlayer.start()
    override fun pause() = ijkPlayer.pause()
    override fun stop() = ijkPlayer.stop()
    override fun release() = ijkPlayer.release()
    override fun seekTo(position: Long) = ijkPlayer.seekTo(position)
    /**
     * ijk names this setSpeed.
     */
    override fun setPlaybackSpeed(speed: Float) = ijkPlayer.setSpeed(speed)
}
