// Stand-in for ijkplayer's IjkMediaPlayer. ijkplayer's native libraries are absent here, so
// constructing one fails as it does on a device without them, and the program falls back to
// ExoPlayer. The other members (those IjkMediaPlayerWrapper calls) are never reached.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

public final class IjkMediaPlayer implements IMediaPlayer {
    public IjkMediaPlayer() {
        throw new UnsatisfiedLinkError("ijkplayer native libraries are not available");
    }

    public void setDataSource(Context context, Uri uri) {}
    public void setSurface(Surface surface) {}
    public void prepareAsync() {}
    public void start() {}
    public void pause() {}
    public void stop() {}
    public void release() {}
    public void seekTo(long msec) {}
    public void setSpeed(float speed) {}
    public boolean isPlaying() { return false; }
    public long getCurrentPosition() { return 0; }
    public long getDuration() { return 0; }
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public void setOnPreparedListener(OnPreparedListener listener) {}
    public void setOnCompletionListener(OnCompletionListener listener) {}
    public void setOnInfoListener(OnInfoListener listener) {}
    public void setOnErrorListener(OnErrorListener listener) {}
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {}
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {}
}
