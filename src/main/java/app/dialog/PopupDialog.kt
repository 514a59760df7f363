/*
 * Dialog with three modes chosen by the constructor. An Activity gives a lazily built Lottie
 * overlay whose animation closes the dialog, a String gives a text prompt, and a FileInfo gives a
 * delete confirmation. content holds each mode's payload, and onCreate casts it back according to
 * mode. callback is read by the click and animation listeners after the dialog closes.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.core.setThrottledClickListener
import app.databinding.HintBinding
import app.databinding.LottieOverlayBinding
import viewutil.ViewLookup
import com.google.firebase.messaging.u15c4_2
import com.lite.tera.iplayerbox.R
import model.FileInfo
import ui.BaseDialog

class PopupDialog : BaseDialog{
    @JvmField
    var callback : Any? = null
    val mode :Int
    val content : Any
    constructor(activity: Activity):super(activity){
        mode = MODE_ACTIVITY
        // Kept lazy, so the binding is built only when onCreate first reads its value.
        content = lazy {
            androidx.activity.u1fb3_2(this, 24)() as LottieOverlayBinding
        }
    }

    constructor(context: Context, text : String):super(context){
        mode = MODE_TEXT
        content = text
    }

    constructor(context: Context,info:FileInfo):super(context){
        mode = MODE_FILE
        content = info
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        when(mode){
            MODE_TEXT->{
                super.onCreate(savedInstanceState)
                val layout = u15c4_2.ਹ(LayoutInflater.from(hostContext))
                showContent(layout.ℑ as FrameLayout,Gravity.CENTER)
                (layout.ѯ as TextView).setThrottledClickListener(DialogCancelListener(this,0))
                (layout.ᔢ as TextView).setThrottledClickListener(DialogCancelListener(this,1))
                (layout.Գ as TextView).text = content as String
            }
            MODE_ACTIVITY ->{
                super.onCreate(savedInstanceState)
                @Suppress("UNCHECKED_CAST")
                val layoutBinding = content as Lazy<LottieOverlayBinding>
                showContent(layoutBinding.value.root,Gravity.CENTER)
                // Ending or cancelling the animation closes this dialog and runs the callback.
                layoutBinding.value.animation.addAnimatorListener(DialogAnimationListener(this))
            }
            MODE_FILE -> {
                super.onCreate(savedInstanceState)
                val dialogViewLocal = LayoutInflater.from(hostContext).inflate(R.layout.dialog_file_delete,null,false)
                // id reported when a required child view is missing
                var missingId = R.id.tv_cancel
                val tvCancel = ViewLookup.findChildViewById(R.id.tv_cancel, dialogViewLocal) as TextView?
                if (tvCancel != null) {
                    missingId = R.id.tv_delete
                    val tvDelete = ViewLookup.findChildViewById(R.id.tv_delete, dialogViewLocal) as TextView?
                    if (tvDelete != null) {
                        // With both views found, the root must be a FrameLayout, and returning
                        // here skips the exception below.
                        val dialogBinding = HintBinding(dialogViewLocal as FrameLayout, tvCancel, tvDelete)
                        showContent(dialogBinding.root,Gravity.CENTER)
                        // Delete sends action 0 and cancel sends action 1; FileDeleteClickListener
                        // deletes only on 0.
                        tvDelete.setThrottledClickListener(FileDeleteClickListener(this, 0))
                        tvCancel.setThrottledClickListener(FileDeleteClickListener(this, 1))
                        return
                    }
                }
                val resourceName = dialogViewLocal.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }

    }

    companion object{
        const val MODE_ACTIVITY = 0
        const val MODE_FILE = 2
        const val MODE_TEXT = 1
    }

}
