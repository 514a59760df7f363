/*
 * Acts as a one-argument function whose behaviour depends on kind. Kind 0 takes an ad platform
 * init result: it logs it and forwards it to an ActionCallback. Any other kind writes link, user
 * and platform extras onto an Intent. The three constructor values are cast to whatever type each
 * branch expects, so a mismatch throws ClassCastException.
 */
package ad.host

import android.content.Intent
import android.util.Log
import app.home.ActionCallback
import java.io.Serializable
import kotlin.jvm.internal.Ref
import logging.AppLog

class CallbackLambda(
    private val value: Any?,
    private val state: Serializable?,
    private val callback: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val success = p1 as Boolean
                val msg = "ad platform init success " + (value as AdNetworkAdapter).name
                if (AppLog.enabled) {
                    Log.i("iplayer_lite", msg)
                }
                // The shared BooleanRef lets the callback run at most once, however many times
                // kind 0 is invoked with the same ref.
                val ref = state as Ref.BooleanRef
                if (!ref.element) {
                    ref.element = true
                    (callback as ActionCallback)(success)
                }
                return Unit
            }
            else -> {
                val intent = p1 as Intent
                intent.putExtra("linkId", value as String)
                intent.putExtra("userId", state as String)
                intent.putExtra("platform", callback as String)
                return Unit
            }
        }
    }
}
