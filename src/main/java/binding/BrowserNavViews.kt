package binding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.player.app.widget.SwipeMenuLayout

/** Views of a history cover row (item_history_list). */
class BrowserNavViews(
    val root: SwipeMenuLayout, val ivCover: ImageView, val layoutContent: ConstraintLayout, val pbPlay: ProgressBar,
    val tvDelete: TextView, val tvDesc: TextView, val tvName: TextView, val tvTime: TextView
)
