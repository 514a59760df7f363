package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.media3.common.Player;
import app.player.media.ExoPlayerWrapper;
import com.quadevik.player.app.navigation.Navigator;
import com.quadevik.player.app.playlist.VideoPlaylist;
import com.quadevik.player.app.act.play.LpPlayPageActivity;
import com.quadevik.player.pcore.LpVideoPlayActivityLite;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;
import static com.quadevik.player.app.ShotKt.shot;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.player2.PollSleepShadow.class) // the player's 1 s progress tick ticks with the test's clock
public class PlayerJobsTest {
    private ActivityController<LpVideoPlayActivityLite> screen;

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy(); // stops the player's progress tick
    }

    private static MediaItem item(String path) {
        return new MediaItem("clip", path, "", 1000L, 0L, 0L, "video/mp4", "");
    }

    /** ±10 s through the program's SeekController on the full-screen player: clamped at 0, dropped past the end. */
    @Test
    public void seekControllerClampsTenSeconds() throws Exception {
        File f = File.createTempFile("clip", ".mp4");
        // A real clip: an empty file is a play error, on which the program releases its player.
        Files.copy(Paths.get("stubs/server-data/media/clip-a.mp4"), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(item(f.getPath()));
        CloudVideoPlaylist.INSTANCE.clear();
        CloudVideoPlaylist.INSTANCE.getItems().addAll(items);
        LpVideoPlayActivityLite activity = (screen = Robolectric.buildActivity(LpVideoPlayActivityLite.class).setup()).get();
        SeekController seek = activity.getSeekController();
        LitePlayer player = activity.player;
        player.setPrepared(true);
        seek.adjustOffset(-10L, player, 60_000L);
        assertEquals(0, activity.getControlsHolder().getBinding().seekBar.getProgress());
        seek.seekTo(30_000L, player, 60_000L);
        assertEquals(50, activity.getControlsHolder().getBinding().seekBar.getProgress());
    }

    /** After the clip's end, a finger's tap on the play control plays it again from its start. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void playAfterTheEndPlaysFromTheStart() throws Exception {
        File f = File.createTempFile("end", ".mp4");
        Files.copy(Paths.get("stubs/server-data/media/clip-a.mp4"), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        CloudVideoPlaylist.INSTANCE.clear();
        CloudVideoPlaylist.INSTANCE.getItems().add(item(f.getPath()));
        LpVideoPlayActivityLite activity = (screen = Robolectric.buildActivity(LpVideoPlayActivityLite.class).setup()).get();
        for (long end = System.currentTimeMillis() + 20_000; !activity.getControlsHolder().getCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue(activity.getControlsHolder().getCompleted());
        // The engine's moves as they come: the host may play the 2 s clip through again before the tap returns.
        ArrayList<String> moves = new ArrayList<>();
        ((ExoPlayerWrapper) activity.player.getPlayer()).getExoPlayer().addListener(new Player.Listener() {
            @Override public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) { moves.add("to " + to.positionMs); }
            @Override public void onIsPlayingChanged(boolean playing) { if (playing) moves.add("plays"); }
        });
        android.view.View play = activity.getControlsHolder().getBinding().ivPlayPause;
        float x = play.getWidth() / 2f, y = play.getHeight() / 2f;
        drag(activity, play, x, y, x, y); // a tap
        assertTrue(moves.toString(), moves.toString().startsWith("[to 0, plays"));
    }

    /** A finger's drag from (x0, y0) to (x1, y1) of view v: MotionEvents dispatched to the activity's window. */
    private static void drag(android.app.Activity activity, android.view.View v, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0, 0));
        for (int i = 1; i <= 4; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    at[0] + x0 + (x1 - x0) * i / 4, at[1] + y0 + (y1 - y0) * i / 4, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A downloaded file opens in the full-screen player; a finger's horizontal drag on the video seeks, a vertical one
     * on the left sets the brightness and on the right the volume.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void downloadedFileOpensFullScreenAndDragSeeks() throws Exception {
        File f = File.createTempFile("dlf", ".mp4");
        // A real clip: an empty file is a play error, on which the program releases its player.
        Files.copy(Paths.get("stubs/server-data/media/clip-a.mp4"), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(item(f.getPath()));
        LpPlayPageActivity from = Robolectric.buildActivity(LpPlayPageActivity.class).get();
        Navigator.openPlayer(from, new VideoPlaylist(0, items));
        assertEquals(LpVideoPlayActivityLite.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        LpVideoPlayActivityLite activity = (screen = Robolectric.buildActivity(LpVideoPlayActivityLite.class).setup()).get();
        for (long until = System.currentTimeMillis() + 20_000; !activity.player.getPrepared() && System.currentTimeMillis() < until; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.View video = activity.getViewBinding().layoutCommonContainer;
        float w = video.getWidth(), middle = video.getHeight() / 2f;
        LitePlayer player = activity.player;
        // The 2 s clip ends (its length in the test's clock varies with the machine's load); the drags seek from there.
        long end = System.currentTimeMillis() + 20_000;
        while (!activity.getControlsHolder().getCompleted() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue(activity.getControlsHolder().getCompleted());
        drag(activity, video, w * 3 / 4, middle, w / 4, middle); // left: back to the start, where it stays
        long back = player.getCurrentPosition();
        assertTrue("at " + back, back < 1000);
        drag(activity, video, w / 4, middle, w * 3 / 4, middle); // right: forward (to the 2 s clip's end)
        long forward = player.getCurrentPosition();
        assertTrue(back + " -> " + forward, forward > back);
        drag(activity, video, w * 3 / 4, middle, w / 4, middle);
        assertTrue(player.getCurrentPosition() < forward);
        drag(activity, video, w / 10, middle + 100, w / 10, middle - 100); // up on the left: brightness
        assertTrue(activity.getWindow().getAttributes().screenBrightness >= 0);
        AudioManager audio = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        drag(activity, video, w * 9 / 10, middle + 100, w * 9 / 10, middle - 100); // up on the right: volume
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        shot(activity.getWindow().getDecorView(), "player-full-screen");
    }
}
