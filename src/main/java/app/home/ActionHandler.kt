/*
 * Bundles many small callbacks into one callable object. `kind` picks a branch, `target` and
 * `payload` are fixed when the handler is built, and `arg` is the value each call passes in. Each
 * branch casts these three values to the types it expects, so a handler built with mismatched
 * values fails with ClassCastException only when it is invoked. The branches cover import results,
 * event posting, intent extras, path updates, analytics maps, subscription checks, preference
 * writes and player taps. Every branch that returns yields Unit, and any kind not matched by 0 to
 * 7 falls to the player-tap branch.
 */
package app.home

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Intent
import android.util.Log
import app.api.AppApi
import app.billing.AppSubInfo
import app.lite.callback.Dispatcher
import app.lite.callback.LiteCallbackDispatcher
import com.android.billingclient.api.Purchase
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.DirInfo
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import com.lite.tera.iplayerbox.R
import app.core.Analytics
import app.databinding.TouchPlayerBinding
import app.debug.DebugFlags
import app.dialog.CenteredDialog
import app.download.ImageLoadTarget
import app.lite.ui.FileItem
import app.remoteconfig.AppFlags
import http.RequestBodies
import imageload.ImageRequests
import observers.CallbackObserver
import app.player.BaseFileItem
import app.player.MediaItem
import app.player.PlaylistComposeView
import app.player.SkipOverlay
import app.player2.LitePlayerFragment
import app.prefs.AppPrefs
import app.prefs.PrefHelper
import reactive.EventStream
import subscription.SubscriptionStatus
import kotlin.jvm.functions.Function2

class ActionHandler(val kind: Int, val target: Any?, val payload: Any?) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val suc = arg as Boolean
            (target as CenteredDialog).cancel()
            if (suc) {
                val presenter = (payload as HomeFragment).presenter as PollingWorker?
                presenter?.startWorker()
                Analytics.showSuccess(R.string.t_import_suc)
            } else {
                Analytics.showFailure(R.string.t_import_failed)
            }
            Unit
        }

        1 -> {
            // `arg` must be a JSON string. It becomes the body of a POST to the events endpoint,
            // which runs on the IO scheduler and is observed on the main thread.
            val arr = RequestBodies.create(
                EventStream.parseContentType("application/json; charset=utf-8"),
                arg as String
            )
            // The same two-argument callback backs both dispatchers handed to the observer.
            val callback = payload as Function2<Int, String, Unit>
            (target as AppApi).newRequest("/v1/app/events").post(arr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        LiteCallbackDispatcher(callback, 25),
                        Dispatcher(callback, 27)
                    )
                )
            Unit
        }

        2 -> {
            val intent = arg as Intent
            // `channel_info` is always set, but `dir_info` is added only when a DirInfo was
            // captured.
            intent.putExtra("channel_info", target as ChannelInfo)
            (payload as DirInfo?)?.let { info ->
                intent.putExtra("dir_info", info)
            }
            Unit
        }

        3 -> {
            val url = arg as String
            (target as BaseFileItem).path = url
            // Both the item and its entry, if there is one, get the new path before the view's
            // listener is told.
            val jc = target.entry
            jc?.path = url
            (payload as PlaylistComposeView).onPathSelected?.invoke(url)
            Unit
        }

        4 -> throw UnsupportedOperationException("never constructed by the program, see ActionHandlerInternals.kt")

        5 -> {
            (arg as MutableMap<String?, Any?>).apply {
                put("value", target as String)
                put("premium_type", (payload as AppSubInfo).premiumType)
                put("method", (payload as AppSubInfo).method)
                put("source", (payload as AppSubInfo).source)
                (payload as AppSubInfo).uid.takeUnless { it.isEmpty() }?.let { uid ->
                    put("uid", uid)
                }
            }
            Unit
        }

        6 -> {
            val eee = arg as SubscriptionStatus?
            if (eee == null) {
                // No answer from the verifier: nothing is granted.
            } else {
                // Only an active, unexpired status grants VIP. The deadline and the first product
                // id are stored, with an empty id when the purchase lists no products. Any other
                // status runs the payload instead.
                if (eee.active && !eee.expired) {
                    AppPrefs.apply {
                        vipDeadline = eee.expiryTime
                        target as Purchase
                        subId = target.products.firstOrNull() ?: ""
                    }
                    AppFlags.setVipStatus(true)
                } else {
                    (payload as androidx.activity.u1fb3_2).invoke()
                }
            }
            Unit
        }

        7 -> {
            (payload as com.bumptech.glide.manager.u533_2<*>).ѯ.let { tag ->
                (arg as PrefHelper).apply {
                    // The runtime type of `target` picks the setter, and a target of any other
                    // type writes nothing. Boolean and Long values go through an editor whose
                    // apply() commits asynchronously.
                    when {
                        target is String -> this.putString(tag as String, target)
                        target is Boolean -> {
                            val editor = preferences().edit()
                            editor.putBoolean(tag as String, target)
                            editor.apply()
                        }
                        target is Long -> {
                            val editor = preferences().edit()
                            editor.putLong(tag as String, target)
                            editor.apply()
                        }
                        target is Int -> { this.putInt(tag as String, target) }
                    }
                }
            }
            Unit
        }

        else -> {
            val tag = arg as Int
            val fragment = payload as LitePlayerFragment
            if (tag == 2) {
                val binding = target as TouchPlayerBinding
                val gestureArea = binding.touchOverlay
                // Worked example: a width of 900 gives cut points at 300 and 600 (`width / 3` is
                // integer division). So x = 300 is the left zone (0), x = 450 is the middle (1),
                // and x = 600 is the right (2).
                val zone = gestureArea.lastTouch
                val width = gestureArea.width
                val side = when {
                    zone.x <= width / 3 -> 0
                    zone.x < width * 2 / 3 -> 1
                    else -> 2
                }
                // The hide timer is rescheduled on every tap, even when the player is not prepared
                // and nothing else happens.
                fragment.scheduleControlsHide()
                val player = fragment.player
                if (player == null || !player.prepared) {
                } else if (side == 1) {
                    fragment.togglePlayPause()
                } else {
                    val rewind = side == 0
                    val pos = player.getCurrentPosition()
                    // A rewind needs a position of at least 1000. A forward skip needs the
                    // position to be below duration - 10_000. Example: with duration 60_000 and
                    // position 55_000, the check 55_000 < 50_000 fails, so there is no skip and no
                    // overlay.
                    if (!rewind || pos >= 1000) {
                        val duration = fragment.getDurationSafe()
                        if (rewind || pos < duration - 10_000) {
                            val overlay = fragment.bridge.value as SkipOverlay
                            overlay.show(!rewind, fragment.getHostIsPlaying())
                            // The step is -10 or 10, passed along with the duration read above.
                            fragment.getStats().seekBy(
                                if (rewind) -10L else 10L,
                                fragment.player,
                                duration
                            )
                        }
                    }
                }
            } else {
                // Any tag other than 2 sets control visibility to the opposite of whether the
                // controller is currently showing.
                fragment.updateControlsState(!fragment.getController().isShowing())
            }
            Unit
        }
    }
}
