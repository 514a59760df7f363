/*
 * Base dialog with the common style that shows itself only for a live Activity and can lay out
 * content at a chosen gravity.
 */
package ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.lite.tera.iplayerbox.R
import app.core.Analytics

abstract class BaseDialog(@JvmField val context: Context) : Dialog(context, R.style.common_dialog_style) {

    companion object {
        @JvmStatic
        fun showAtBottom(dialog: BaseDialog, view: View) {
            dialog.showContent(view, Gravity.BOTTOM)
        }
    }

    final override fun show() {
        // For a finishing Activity or a non-Activity context, show() does nothing.
        if (context is Activity && !context.isFinishing) {
            super.show()
        }
    }

    open fun showContent(view: View, gravity: Int) {
        setContentView(view)
        setCanceledOnTouchOutside(false)
        // Content shown this way cannot be dismissed by back or an outside tap.
        setCancelable(false)
        applyGravity(gravity)
    }

    open fun applyGravity(gravity: Int) {
        val window = window!!
        val layoutParams = window.attributes
        // Width comes from the shared Analytics.windowWidth, not from the content's size.
        layoutParams.width = Analytics.windowWidth
        layoutParams.gravity = gravity
        getWindow()!!.attributes = layoutParams
    }
}
