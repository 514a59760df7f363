package menu

import app.core.formatFileSize
import app.home.PlayerMenuState
import java.io.File

/**
 * Kind 15: the size of the player cache for the drawer [target]: [measure] adds up a folder's
 * files (on the io thread), [show] keeps the size and shows it on the clear-cache row.
 */
class ControllerCallback(val target: Any, val kind: Int) {
    fun measure(dir: File): Long = dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }

    fun show(size: Long) {
        val state = target as PlayerMenuState
        state.lastTimestamp = size
        state.menuBinding.video.text = formatFileSize(size, "#")
    }
}
