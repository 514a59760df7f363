/*
 * Confirmation dialog with a title, a message and two buttons whose labels come from the
 * constructor. Both buttons dismiss it, and only the right one then calls onConfirm if it is set.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.setThrottledClickListener
import app.browser.hostContext
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.widget.LexendTextView
import ui.BaseDialog

class TextDialog(
    context: Context,
    val title: String,
    val leftText: String,
    val rightText: String,
    val text: String
) : BaseDialog(context) {

    /**
     * Assign this before the right button is tapped; while it is null, that button only closes the
     * dialog.
     */
    var onConfirm: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(hostContext)
        val binding = u15c4_2.ਹ(inflater)
        showContent(binding.ℑ as FrameLayout, Gravity.CENTER)

        val tvDelete = binding.ѯ as TextView
        tvDelete.setThrottledClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        val tvCancel = binding.ᔢ as TextView
        tvCancel.setThrottledClickListener {
            dismiss()
        }
        val tvTitle = binding.က as LexendTextView
        // An empty title hides the title view instead of showing blank text.
        if (title.isEmpty()) {
            tvTitle.visibility = View.GONE
        } else tvTitle.text = title
        (binding.Գ as TextView).text = text
        tvCancel.text = leftText
        tvDelete.text = rightText
    }

}
