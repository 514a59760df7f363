package app.home

import android.content.SharedPreferences
import app.databinding.TouchPlayerBinding
import app.player.ControlsHolder
import app.player.LitePlayer
import app.player.PlaybackStats
import app.player2.ChannelFileView
import app.player.AdRequest2
import app.player.BaseFileItem
import app.prefs.PrefHelper
import com.bumptech.glide.manager.u533_2

// ActionHandler's names for members that exist under other names.

/** A file's cover entry, which keeps the resolved URL too (kind 3). */
val BaseFileItem.entry: AdRequest2? get() = cover
var AdRequest2.path: String
    get() = url
    set(value) { url = value }

/** The preference key of a delegate (kind 7). */
val u533_2<*>.ѯ: String get() = key
fun PrefHelper.preferences(): SharedPreferences = getPrefs()

/** The pager page's names for its tap-zone handling (kind 9): the touch view that records the tap, the hide timer, play/pause, the length, the ±10 s overlay. */
val TouchPlayerBinding.touchOverlay get() = vp2Touch
fun ChannelFileView.scheduleControlsHide() = ChannelFileView.scheduleControlsHide(this)
fun ChannelFileView.getDurationSafe() = ChannelFileView.resolveDuration(this)
val ChannelFileView.bridge get() = playerController
fun ChannelFileView.getHostIsPlaying() = isHostPlaying()
fun ChannelFileView.getStats() = mediaInfo
fun ControlsHolder.isShowing() = isVisible

/** Seeks [player] by [seconds], kept within 0 and [duration] ms. */
fun PlaybackStats.seekBy(seconds: Long, player: LitePlayer?, duration: Long) {
    val p = player ?: return
    p.player.seekTo((p.getCurrentPosition() + seconds * 1000).coerceIn(0L, duration))
}
