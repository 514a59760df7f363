// Stand-in for ijkplayer's IjkMediaPlayer. ijkplayer's native libraries are absent here, so
// constructing one fails as it does on a device without them, and the program falls back to
// ExoPlayer.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer implements IMediaPlayer {
    public IjkMediaPlayer() {
        throw new UnsatisfiedLinkError("ijkplayer native libraries are not available");
    }
}
