// Stand-in for ijkplayer's IMediaPlayer interface: the listener type the program implements.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
