package mainpage

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.databinding.DrawerFrameBinding
import com.quadevik.player.app.LpMainActivityLite

/** The main screen's drawer, locked closed while it is not open, so a swipe can close it again. */
class DrawerStateListener(val activity: LpMainActivityLite) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        (activity.drawerBinding as DrawerFrameBinding).root.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerClosed(drawerView: View) {
        (activity.drawerBinding as DrawerFrameBinding).root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
}
