package androidx.viewpager.widget

import app.video.VideoInfo
import kotlin.math.min

/** Merged comparator, one order per kind. Kind 8: found videos, the highest quality (shorter side) first. */
class u1f2e_2(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        else -> min((b as VideoInfo).width, b.height).compareTo(min((a as VideoInfo).width, a.height))
    }
}
