package com.ironsource.sdk.controller

import app.prefs.AppPrefs
import app.remoteconfig.AppFlags
import com.android.billingclient.api.Purchase
import subscription.SubscriptionStatus

/**
 * Merged callback. Kind 18: the verifier's answer for the subscription [target] found on the
 * purchase check; an active one turns VIP on with its deadline, an inactive one turns it off,
 * and no answer changes nothing.
 */
class u1bc7_2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            18 -> {
                val status = arg as SubscriptionStatus? ?: return Unit
                if (status.active && !status.expired) {
                    AppPrefs.vipDeadline = status.expiryTime
                    AppPrefs.subId = (target as Purchase).products.firstOrNull() ?: ""
                    AppFlags.setVipStatus(true)
                } else {
                    AppFlags.setVipStatus(false)
                }
            }
        }
        return Unit
    }
}
