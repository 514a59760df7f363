package com.facebook.internal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite

/**
 * A screen's local-broadcast receiver, one job per kind. Kind 7: the channel screen that
 * registered it for "channel_act_close" closes. Kind 11: the premium screen shows the new VIP state
 * ("receiver_sub.vip").
 */
class u1bc7_2(@JvmField val target: Any, @JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            7 -> (target as Activity).finish()
            11 -> (target as LpSubsManagerActivityLite).refreshSubscriptionState(false)
        }
    }
}
