package mainpage

import app.debug.DebugFlags
import app.download2.DownloadCounter
import app.home.HomeFragment
import app.home.TopMenuController
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.LpMainActivityLite

/**
 * The main screen's download-count listener: as the home page does on resume (debug builds only),
 * the first menu card shows the number of running and waiting downloads, capped at 99+.
 */
class ApiCallback(val activity: LpMainActivityLite) : DownloadCounter.CountListener {
    override fun onCountChanged(count: Int) = onUpdate(count)

    fun onUpdate(count: Int) {
        val home = activity.supportFragmentManager.findFragmentById(R.id.lite_container) as? HomeFragment
        if (!DebugFlags.enabled || home == null || !home.isAdded) return
        val menu = home.viewModelLazy.value as TopMenuController
        val item = menu.menuItems[0]
        item.highlighted = true
        item.title = activity.getString(R.string.t_downloading) + ": " + if (count > 99) "99+" else count.toString()
        menu.renderMenu()
    }
}
