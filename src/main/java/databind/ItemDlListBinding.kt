package databind

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** A downloading row (item_dl_list). The progress handler reads speed, bar and size under its own names. */
class ItemDlListBinding(
    val root: ConstraintLayout, val ivBtnLeft: ImageView, val ivBtnRight: ImageView, val ivIcon: ImageView,
    val pbValue: ProgressBar, val tvCenterLeft: TextView, val tvCenterRight: TextView, val tvName: TextView
) {
    val primary get() = root
    val speedView get() = tvCenterLeft
    val progressBar get() = pbValue
    val sizeView get() = tvCenterRight
}
