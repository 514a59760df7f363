package mainpage

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.databinding.DrawerFrameBinding
import app.home.PlayerMenuState
import com.lite.tera.iplayerbox.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.u1bc7_2
import com.quadevik.player.app.LpMainActivityLite

/**
 * The main screen's lazy parts: kind 0 inflates activity_main as the DrawerFrameBinding, kind 1
 * makes the drawer menu's state on that binding's menu.
 */
class ActivityHolder(val activity: LpMainActivityLite, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val root = LayoutInflater.from(activity).inflate(R.layout.activity_main, null) as DrawerLayout
            DrawerFrameBinding(root, u1bc7_2(root.findViewById(R.id.menu_panel)), root.findViewById<FrameLayout>(R.id.lite_container))
        }
        1 -> PlayerMenuState(activity, (activity.drawerBinding as DrawerFrameBinding).content)
        else -> Unit
    }
}
