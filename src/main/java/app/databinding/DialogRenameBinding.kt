/*
 * Gives typed access to the views of the rename dialog by inflating its layout and looking up each
 * required child once. The shared require extension below turns a missing child into a
 * NullPointerException that names the resource id, so a layout that lacks any expected view fails
 * at inflate time.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lite.tera.iplayerbox.R
import viewutil.ViewLookup

/** Binding of dialog_rename (VideoDialog's rename mode). */
class DialogRenameBinding(val root: LinearLayout, val ivClose: ImageView, val etContent: EditText, val ivClear: ImageView, val tvDone: TextView) {
    /**
     * Another name for the same Done view, not a separate view.
     */
    val confirmButton get() = tvDone

    companion object {
        fun inflate(inflater: LayoutInflater): DialogRenameBinding {
            // With no parent, the inflated view is returned unattached, and the caller must place
            // it.
            val view = inflater.inflate(R.layout.dialog_rename, null, false)
            // Children are looked up in argument order, so the first missing id is the one
            // reported.
            return DialogRenameBinding(view as LinearLayout, view.require(R.id.iv_close), view.require(R.id.et_content),
                view.require(R.id.iv_clear), view.require(R.id.tv_done))
        }
    }
}

/** The child view [id], or the binding's usual exception naming the missing id. */
internal fun <T : View> View.require(id: Int): T = ViewLookup.findChildViewById<T>(id, this)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
