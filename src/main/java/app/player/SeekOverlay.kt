/*
 * Shows a seek preview: the target position and its signed distance from a stored offset.
 */
package app.player

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import controls.PlayPauseBinding
import app.core.formatDuration
import com.quadevik.player.app.widget.LexendTextView
import com.quadevik.player.util.BracketFormatter

class SeekOverlay(
    val context: Context,
    val binding: PlayPauseBinding,
) {
    var offset: Long = 0

    /**
     * With offset 60000 and position 50000, the difference is -10000, so its absolute value is
     * formatted behind [-; zero gets [+. An offset left at 0 makes the difference equal to
     * position.
     */
    fun updateTime(position: Long) {
        val timeDiff = position - offset
        (binding.root as LinearLayout).visibility = View.VISIBLE
        val timeStr = formatDuration(true, position)
        (binding.currentTime as LexendTextView).setText(timeStr)
        val diffStr = formatDuration(false, kotlin.math.abs(timeDiff))
        val sign = if (timeDiff >= 0L) "[+" else "[-"
        (binding.offsetText as TextView).setText(
            BracketFormatter.format(']', sign, diffStr)
        )
    }
}
