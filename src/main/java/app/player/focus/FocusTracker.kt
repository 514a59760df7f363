/*
 * Keeps one Analytics per activity, keyed by the activity's hash code, and attaches it once as a
 * global focus change listener on that activity's root view. Every access to Analytics is wrapped
 * so that CrashGuard records any throwable and skips later work for a class or instance it reports
 * as crashing. putNormalized rewrites certain values before storing them in a map the caller
 * supplies.
 */
package app.player.focus

import android.app.Activity
import app.crash.CrashGuard
import app.views.AdEventListener

object FocusTracker {

    var enabled = false

    @JvmStatic
    fun trackFocus(activity: Activity) {
        val key = activity.hashCode()
        var instances: MutableMap<Int, Analytics>? = null
        if (!CrashGuard.isCrashing(Analytics::class.java)) {
            try {
                instances = Analytics.instances
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(Analytics::class.java, e)
            }
        }
        // If the shared map could not be fetched, because CrashGuard reports Analytics as crashing
        // or because the access threw, the method returns without tracking.
        val analytics = (instances ?: return).getOrPut(key) { Analytics(activity) }
        if (!CrashGuard.isCrashing(Analytics::class.java)) {
            try {
                if (!CrashGuard.isCrashing(analytics)) {
                    try {
                        // 首次跟踪时在根视图上注册全局焦点监听
                        if (!analytics.tracking.getAndSet(true)) {
                            val rootView = AdEventListener.getRootView(analytics.activityRef.get())
                            if (rootView != null) {
                                val observer = rootView.viewTreeObserver
                                if (observer.isAlive) {
                                    observer.addOnGlobalFocusChangeListener(analytics)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(analytics, e)
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(Analytics::class.java, e)
            }
        }
    }

    @JvmStatic
    fun putNormalized(
        key: String,
        value: String,
        map: HashMap<String, String>
    ) {
        val instances = Analytics.instances
        // For r3, values starting with "m", "b" or "ge" become "m" and every other value, an empty
        // one included, becomes "f". For r4 and r5, each run of characters outside a to z is
        // dropped, so "Ab-c" becomes "bc". For r6, only the text before the first hyphen is kept.
        val normalized = when (key) {
            "r3" -> when {
                value.startsWith("m") -> "m"
                value.startsWith("b") -> "m"
                value.startsWith("ge") -> "m"
                else -> "f"
            }

            "r4", "r5" -> value.replace("[^a-z]+".toRegex(), "")
            "r6" -> if (value.contains("-")) {
                value.split("-").toTypedArray()[0]
            } else {
                value
            }

            else -> value
        }
        map[key] = normalized
    }
}
