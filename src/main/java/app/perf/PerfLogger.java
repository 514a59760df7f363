/*
 * Process-wide logger, created lazily, that writes to Android Log under the tag
 * "FirebasePerformance" and keeps a shared PerfConfig. Every method checks enabled first. Because
 * enabled starts false, messages are dropped until a caller sets it to true. The formatted
 * variants build their message only after that check.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built logger to other
     * threads.
     */
    public static volatile PerfLogger instance;
    public boolean enabled = false;
    public final PerfConfig config;

    public PerfLogger() {
        PerfConfig perfConfig;
        // Locking on PerfConfig's class makes concurrent constructors share one PerfConfig instead
        // of each creating its own.
        synchronized (PerfConfig.class) {
            if (PerfConfig.instance == null) {
                PerfConfig.instance = new PerfConfig();
            }
            perfConfig = PerfConfig.instance;
        }
        this.config = perfConfig;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    /**
     * 记录调试日志
     */
    public final void logDebug(String message) {
        if (enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * 记录警告日志
     */
    public final void logWarning(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    /**
     * 记录调试日志（格式化）
     */
    public final void logDebugFormat(String format, Object... args) {
        if (enabled) {
            // A disabled call skips the formatting cost. Locale.ENGLISH keeps output the same on
            // every device, so %.2f of 1.5 always gives 1.50.
            String message = String.format(Locale.ENGLISH, format, args);
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * 记录信息日志（格式化）
     */
    public final void logInfoFormat(String format, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            Log.i("FirebasePerformance", message);
        }
    }

    /**
     * 记录警告日志（格式化）
     */
    public final void logWarningFormat(String format, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            Log.w("FirebasePerformance", message);
        }
    }

    /**
     * 记录错误日志（格式化）
     */
    public final void logErrorFormat(String format, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            Log.e("FirebasePerformance", message);
        }
    }
}
