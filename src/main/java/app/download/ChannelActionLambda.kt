/*
 * Packs three callbacks into one function object, chosen by kind at construction. Kind 0 takes a
 * progress event and, only for status 2, copies it onto a download item and refreshes that adapter
 * row. Kind 1 puts channel, tab index and source extras on an intent. Every other kind writes
 * value, name and type into a mutable map.
 */
package app.download

import android.content.Intent
import com.quadevik.player.app.act.channel.ChannelInfo
import app.download2.ProgressEvent
import entity.DownloadItem
import app.player.AdRequest2 as ReportValue

/** Shared callback; [kind] selects which action runs. */
class ChannelActionLambda : (Any?) -> Unit {
    val kind: Int
    val subject: Any?
    val position: Int
    val extra: Any?

    constructor(channel: ChannelInfo?, position: Int, sourceName: String?) {
        kind = 1
        subject = channel
        this.position = position
        extra = sourceName
    }

    /**
     * The meaning of subject and extra depends on kind, and invoke casts them without checks, so a
     * mismatched pair throws ClassCastException.
     */
    constructor(subject: Any?, extra: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.extra = extra
        this.position = position
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val event = p1 as ProgressEvent
                val status = event.status
                // Any other status leaves both the item and its row untouched.
                if (status == 2) {
                    (subject as DownloadItem).status = status
                    (extra as DownloadListAdapter).notifyItemChanged(position)
                }
            }
            1 -> {
                val intent = p1 as Intent
                intent.putExtra("channel_info", subject as ChannelInfo?)
                intent.putExtra("tab_idx", position)
                intent.putExtra("from", extra as String?)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = p1 as MutableMap<Any?, Any?>
                // The map's "type" entry takes the position field, so this kind passes its type
                // number in position.
                map["value"] = (subject as ReportValue).value
                map["aname"] = extra as String?
                map["type"] = position
            }
        }
    }
}

/** The value a report map carries for an ad scene: the scene's name. */
private val ReportValue.value get() = scene
