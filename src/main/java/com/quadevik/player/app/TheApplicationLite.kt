package com.quadevik.player.app

import android.app.Application
import android.os.Handler
import android.os.Looper

/** The program's Application: holds the process-wide context and the main-thread handler. */
class TheApplicationLite : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
    }

    companion object {
        @JvmStatic var instance: TheApplicationLite? = null
        @JvmStatic var appContext: TheApplicationLite? = null
        @JvmStatic val mainHandler = Handler(Looper.getMainLooper())
    }
}
