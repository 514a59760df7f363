package app.player;

import android.os.Handler;
import android.os.SystemClock;

import app.ads.SwitchRunnable;

import kotlin.jvm.functions.Function0;

// Ticks every sleepInterval ms: posts to the main handler when runOnMain is set, else runs task on this thread.
public final class PollingThread extends Thread {

    public Function0 task;
    public volatile boolean stopped;

    /**
     * The sleep follows each tick, so the first tick runs at once.
     */
    public long sleepInterval = 1000L;
    public final kotlin.Lazy<Object> handler = LazyFactory.create(new com.ironsource.mediationsdk.u1d4d_2(17));
    public boolean runOnMain = true;

    @Override
    public final void run() {
        // Once stopped is set, the loop still finishes its current sleep before exiting.
        while (!stopped) {
            if (runOnMain) {
                ((Handler) handler.getValue()).post(new SwitchRunnable(this, 17));
            } else if (task != null) {
                task.invoke();
            }

            SystemClock.sleep(sleepInterval);
        }
    }
}
