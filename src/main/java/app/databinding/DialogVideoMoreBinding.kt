/*
 * Gives typed access to the views of the video "more" dialog by inflating its layout and looking
 * up each required child through the shared require extension. The views for cover, title, the
 * four action rows and the private toggle are all resolved once here, and construction fails if
 * any of them is missing.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lite.tera.iplayerbox.R

/** Binding of dialog_video_more (VideoDialog's "more" mode for a local video). */
class DialogVideoMoreBinding(
    val root: LinearLayout, val ivClose: ImageView, val ivCover: ImageView, val tvTitle: TextView,
    val layoutRename: FrameLayout, val layoutInfo: FrameLayout, val layoutDelete: FrameLayout, val layoutLock: FrameLayout,
    val ivAddPrivate: ImageView, val tvAddPrivate: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): DialogVideoMoreBinding {
            // Inflated without a parent, so the root stays unattached until the caller places it.
            val v = inflater.inflate(R.layout.dialog_video_more, null, false)
            // Each require infers its view type from the matching constructor parameter, so
            // argument order must follow the parameter list.
            return DialogVideoMoreBinding(v as LinearLayout, v.require(R.id.iv_close), v.require(R.id.iv_cover), v.require(R.id.tv_title),
                v.require(R.id.layout_rename), v.require(R.id.layout_info), v.require(R.id.layout_delete), v.require(R.id.layout_lock),
                v.require(R.id.iv_add_private), v.require(R.id.tv_add_private))
        }
    }
}
