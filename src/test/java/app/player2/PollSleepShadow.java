package app.player2;

import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The paused clock, except that SystemClock.sleep off the main thread waits for the test's clock to pass instead of
 * advancing it: a polling thread (the page's progress poll) then ticks with ShadowLooper.idle... and does not race it.
 */
@Implements(SystemClock.class)
public class PollSleepShadow extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long end = SystemClock.uptimeMillis() + millis;
        try {
            while (SystemClock.uptimeMillis() < end) Thread.sleep(1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
