package com.quadevik.player.app

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.quadevik.player.lite.AppLiteInitLoader
import lifecycle.ActivityTracker

/** The program's Application: holds the process-wide context and the main-thread handler. */
class TheApplicationLite : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        registerActivityLifecycleCallbacks(ActivityTracker)
        com.appsflyer.AppsFlyerLib.getInstance().apply { subscribeForDeepLink(app.core3.AppCallbackHub(0)); start(this@TheApplicationLite) }
        app.startup.StartupTask.start(this)
        // The native library may be absent: its load and init failures are caught here.
        try { AppLiteInitLoader.instance.init22(this) } catch (e: Throwable) { e.printStackTrace() }
    }

    companion object {
        @JvmField var instance: TheApplicationLite? = null
        @JvmStatic var appContext: TheApplicationLite? = null
        @JvmStatic val mainHandler = Handler(Looper.getMainLooper())
    }
}
