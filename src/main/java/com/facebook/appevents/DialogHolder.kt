package com.facebook.appevents

import com.quadevik.player.app.act.LpReportActivityLite
import io.reactivex.rxjava3.functions.Consumer

/**
 * The program's consumer of one answer, switching on [kind]. Kind 13: the report of reason [value]
 * reached the server, so the report screen closes.
 */
class DialogHolder(private val target: Any, private val value: Int, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            13 -> (target as LpReportActivityLite).apply {
                isSubmitting = false
                finishReport()
            }
        }
    }
}
