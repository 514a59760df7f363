package com.ironsource.sdk.controller

import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite

/** Kind 25: a finished gesture goes to the lock screen: set in modes 0 and 2, check in 1, check then set in 3. */
class u1bc7_2(val target: Any, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            25 -> {
                val activity = target as LpPrivacySpaceSetPwdActivityLite
                val pattern = (value as List<Int>).toMutableList()
                if (activity.getMode() == 1 || (activity.getMode() == 3 && activity.resetState == 0)) {
                    activity.verifyPassword(pattern)
                } else {
                    activity.onPasswordEntered(pattern)
                }
            }
        }
    }
}
