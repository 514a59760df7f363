package app.player.media

import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

/**
 * MediaPlayer on media3's ExoPlayer. The first STATE_READY after prepareAsync is "prepared"; later
 * BUFFERING/READY changes are reported as info 701/702, STATE_ENDED as completion.
 */
class ExoPlayerWrapper(context: Context) : AbstractMediaPlayer(), Player.Listener {

    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context).build().also { it.addListener(this) }
    private var preparing = false
    private var buffering = false

    override val duration: Long
        get() = exoPlayer.duration.let { if (it == C.TIME_UNSET) 0L else it }
    override val videoWidth: Int get() = exoPlayer.videoSize.width
    override val videoHeight: Int get() = exoPlayer.videoSize.height

    // Like ijk, a started player counts as playing while it buffers.
    override fun isPlaying(): Boolean = exoPlayer.playWhenReady &&
        exoPlayer.playbackState != Player.STATE_IDLE && exoPlayer.playbackState != Player.STATE_ENDED

    override fun getCurrentPosition(): Long = exoPlayer.currentPosition

    override fun setDataSource(context: Context, uri: Uri) = exoPlayer.setMediaItem(MediaItem.fromUri(uri))

    override fun setSurface(surface: Surface?) = exoPlayer.setVideoSurface(surface)

    override fun prepareAsync() {
        preparing = true
        exoPlayer.prepare()
    }

    // Like MediaPlayer, a start on an ended player plays the clip again from its beginning.
    override fun start() {
        if (exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekTo(0)
        exoPlayer.play()
    }
    override fun pause() = exoPlayer.pause()
    override fun stop() = exoPlayer.stop()
    override fun release() = exoPlayer.release()
    override fun seekTo(position: Long) = exoPlayer.seekTo(position)
    override fun setPlaybackSpeed(speed: Float) = exoPlayer.setPlaybackSpeed(speed)

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> if (!preparing && !buffering) {
                buffering = true
                infoListener?.onInfo(this, 701, 0)
            }
            Player.STATE_READY -> if (preparing) {
                preparing = false
                preparedListener?.onPrepared(this)
            } else if (buffering) {
                buffering = false
                infoListener?.onInfo(this, 702, 0)
            }
            // Like MediaPlayer's completed state, an ended player stays paused: a later seek does not play on.
            Player.STATE_ENDED -> { exoPlayer.pause(); completionListener?.onCompletion() }
        }
    }

    override fun onRenderedFirstFrame() {
        infoListener?.onInfo(this, 3, 0)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        sizeListener?.onVideoSizeChanged(videoSize.width, videoSize.height)
    }

    override fun onPlayerError(error: PlaybackException) {
        preparing = false
        errorListener?.onPlayError(error.errorCode)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        bufferingListener?.onBufferUpdate(exoPlayer.bufferedPercentage)
    }
}
