package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quadevik.player.app.navigation.Navigator;
import com.quadevik.player.app.playlist.VideoPlaylist;
import com.quadevik.player.app.act.play.LpPlayPageActivity;
import com.quadevik.player.pcore.LpVideoPlayActivityLite;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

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
        LpVideoPlayActivityLite activity = Robolectric.buildActivity(LpVideoPlayActivityLite.class).setup().get();
        SeekController seek = activity.getSeekController();
        LitePlayer player = activity.player;
        player.setPrepared(true);
        seek.adjustOffset(-10L, player, 60_000L);
        assertEquals(0, activity.getControlsHolder().getBinding().seekBar.getProgress());
        seek.seekTo(30_000L, player, 60_000L);
        assertEquals(50, activity.getControlsHolder().getBinding().seekBar.getProgress());
    }

    /** A downloaded file opens in the full-screen player, where a horizontal drag moves the seek position. */
    @Test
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
        LpVideoPlayActivityLite activity = Robolectric.buildActivity(LpVideoPlayActivityLite.class).setup().get();
        GestureController gc = activity.getGestureController();
        gc.seekDuration = 100;
        gc.seekPosition = 10;
        gc.gestureActive = true;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f, 100f, 0);
        new GestureHandler(gc).onScroll(down, move, -200f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gc.seekPosition > 10);
    }
}
