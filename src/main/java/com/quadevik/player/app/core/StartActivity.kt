package com.quadevik.player.app.core

import android.app.Activity
import android.content.Intent
import app.core.startActivity

/** The call form `startActivity(activity, Screen::class.java, setExtras)` of app.core's Activity.startActivity. */
fun startActivity(activity: Activity, clz: Class<*>, f: ((Intent) -> Unit)? = null) = activity.startActivity(clz, f)
