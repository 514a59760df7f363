package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import android.view.View
import app.dialog.PopupDialog
import app.download.DownloadEditInit
import app.download.DownloadPageController
import app.download.LocalVideoPanel
import com.lite.tera.iplayerbox.R

/**
 * Merged click listener (kind, a, b); each caller passes its own kind. Kind 2: delete all
 * downloaded files of the LocalVideoPanel b, once confirmed; 3: delete all downloads in progress of
 * the DownloadPageController b, once confirmed.
 */
class u1fb3_2(val kind: Int, val a: Any?, val b: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> PopupDialog(a as Activity, a.getString(R.string.t_delete_all_file)).apply {
                callback = { Thread { DownloadEditInit(b as LocalVideoPanel, 1).invoke() }.start() }
                show()
            }
            3 -> PopupDialog(a as Activity, a.getString(R.string.t_delete_all_task)).apply {
                callback = { (b as DownloadPageController).deleteAll() }
                show()
            }
        }
    }
}
