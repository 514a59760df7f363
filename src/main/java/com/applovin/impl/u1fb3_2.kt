package com.applovin.impl

import androidx.compose.ui.platform.u1d4d_2
import app.download.DownloadFragment

/**
 * Merged runnable; each caller passes its own kind. Kind 2: the download screen's reloaded lists
 * (a, b = downloading, downloaded) shown on the presenter's view, on the tab [index].
 */
class u1fb3_2(val target: Any?, val a: Any?, val b: Any?, val index: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val view = (target as u1d4d_2).ᣦ() as DownloadFragment? ?: return
                val ingData = a as MutableList<Any>
                val edData = b as MutableList<Any>
                view.setTabCount(0, ingData.size)
                view.setTabCount(1, edData.size)
                view.updateLists(ingData, index, edData)
            }
        }
    }
}
