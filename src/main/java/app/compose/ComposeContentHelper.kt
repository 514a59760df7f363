/*
 * Puts Compose UI into an activity's content area. It reuses the ComposeView already there when
 * the first child of android.R.id.content is one, and otherwise creates and attaches a new one.
 * Before a new view is attached, the decor view gets the activity as lifecycle, view-model-store
 * and saved-state owner wherever none is set yet, so the composition can find them through the
 * view tree.
 */
package app.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import app.lite.viewbind.BitmapSizer

object ComposeContentHelper {
    @JvmField
    val wrapContentParams = ViewGroup.LayoutParams(-2, -2)

    @JvmStatic
    fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        // getChildAt(0) returns null for an empty content area, and the safe cast below then takes
        // the creation branch.
        val children = (activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        val composeView: ComposeView? = children as? ComposeView
        if (composeView != null) {
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
        } else {
            val composeView: ComposeView = ComposeView(activity)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = activity.window.decorView
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(activity)
            }

            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(activity)
            }

            if (BitmapSizer.findSavedStateRegistryOwner(decorView) == null) {
                BitmapSizer.setSavedStateRegistryOwner(decorView, activity)
            }

            // The owners are set before setContentView, so they already exist when the view
            // attaches and starts composing.
            activity.setContentView(composeView, wrapContentParams)
        }
    }
}
