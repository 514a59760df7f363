/*
 * Shows a lazily built binding's root as a centered 100 by 100 dp dialog, with optional background
 * dimming. onCreate hands the root to showContent, which sets it as content and then calls
 * applyGravity to size and place the window.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.core.dpToPx
import app.databinding.EmptyStateBinding
import ui.BaseDialog

class CenteredDialog(context: Context, val dimBackground: Boolean) : BaseDialog(context) {
    val binding = lazy {
        androidx.activity.u1fb3_2(context, 25).invoke() as EmptyStateBinding
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning dimming off takes both this cleared flag and the zero dimAmount set in
        // applyGravity.
        if (!dimBackground) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        showContent(binding.value.rootView, Gravity.CENTER)
    }

    override fun showContent(layout: View, gravity: Int) {
        setContentView(layout)
        applyGravity(gravity)
    }
    override fun applyGravity(gravity: Int) {
        // Throws if the dialog has no window.
        val window = window!!
        val params = window.attributes
        params.width = dpToPx(100)
        params.gravity = gravity
        params.height =   dpToPx(100)
        if(!dimBackground){
            params.dimAmount = 0f
        }
        window.attributes = params
    }
    companion object {
        const val FLAG_NONE = 0
    }
}
