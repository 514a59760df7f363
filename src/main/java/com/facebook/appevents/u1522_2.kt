package com.facebook.appevents

import app.defaults.HostDefaults

/**
 * The program's runnable of one string, switching on [kind]. Kind 7 (HostConfig.refreshHosts) stores
 * the fetched host list where the start reads it back.
 */
class u1522_2(private val value: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> HostDefaults.putString("aah", "host", value)
        }
    }
}
