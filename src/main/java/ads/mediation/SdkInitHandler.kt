package ads.mediation

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.ComponentContainer
import app.core2.AppInfo
import app.debug.DebugFlags
import ad.host.CallbackLambda
import ads.misc.SdkFeatureKey
import ads.core.SuspendTask
import ads.core.TaskEntry

class SdkInitHandler(
    val kind: Int,
    val target: Any,
    val callback: Any
) : SuspendTask, AppLovinSdk.SdkInitializationListener {

    override fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration) {
        target as MaxAdapterFactory
        // The initialized flag makes the callback run at most once, even if the SDK reports
        // initialization again.
        if (!target.initialized) {
            target.initialized = true
            (callback as CallbackLambda).invoke(target.initialized)
            if (DebugFlags.enabled) {
                Log.i("iplayer_lite", "max init success ")
            }
        }

    }

    // kind 1 runs the wrapped task inside a trace section; otherwise an app/device value is resolved
    override fun create(container: ComponentContainer) = when (kind) {
        1 -> {
            target as String
            callback as TaskEntry
            // endSection sits in finally so the trace section is closed even if the wrapped task
            // throws.
            try {
                Trace.beginSection(target)
                callback.task.create(container)
            } finally {
                Trace.endSection()
            }
        }
        else -> {
            val context = container.get(Context::class.java) as Context
            val value = when ((callback as SdkFeatureKey).kind) {
                21 -> {
                    context.getApplicationInfo()?.targetSdkVersion?.toString() ?: ""
                }

                22 -> {
                    // ApplicationInfo has minSdkVersion only from API 24, so earlier devices yield
                    // an empty string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        context.getApplicationInfo()?.minSdkVersion?.toString() ?: ""
                    } else {
                        ""
                    }
                }

                23 -> {
                    // Checks run in order and the first matching feature wins; embedded is checked
                    // only on API 26 and above.
                    if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                        "tv"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                        "watch"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                        "auto"
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                    ) {
                        "embedded"
                    } else {
                        ""
                    }
                }

                else -> {
                    // Any other kind reports the installer package, or an empty string when none
                    // is recorded.
                    context.packageManager.getInstallerPackageName(context.packageName)
                        ?.let { FirebaseCommonRegistrar.safeValue(it) } ?: ""
                }
            }
            // target becomes the AppInfo key for the resolved value.
            AppInfo(target as String, value)
        }
    }
}
