package com.facebook.internal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A screen's local-broadcast receiver, one job per kind. Kind 7: the channel screen that
 * registered it for "channel_act_close" closes.
 */
class u1bc7_2(@JvmField val target: Any, @JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            7 -> (target as Activity).finish()
        }
    }
}
