package io.bidmachine.rendering.internal.view.privacy

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.lite.tera.iplayerbox.R

/**
 * Merged click listener. Kind 1: the home page's settings icon opens the main screen's drawer.
 * Kind 2: a panel that takes taps so they do not reach the views under it.
 */
class u430_2(@JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            v.rootView.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.START)
        }
    }
}
