package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.PopupDialog
import app.download.DownloadEditInit
import app.download.DownloadPageController
import app.download.LocalVideoPanel
import com.lite.tera.iplayerbox.R

/**
 * Merged click listener (kind, owner, value); each caller passes its own kind.
 * Kind 2: delete all downloaded files of the LocalVideoPanel [value], once confirmed; 3: delete all
 * downloads in progress of the DownloadPageController [value], once confirmed.
 * Kinds 4 and 5 (the channel page's Telegram row and operation banner) and 8 (the landing page's
 * Telegram row) open the address [value] in a browser.
 */
class u1fb3_2(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val value: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> PopupDialog(owner as Activity, owner.getString(R.string.t_delete_all_file)).apply {
                callback = { Thread { DownloadEditInit(value as LocalVideoPanel, 1).invoke() }.start() }
                show()
            }
            3 -> PopupDialog(owner as Activity, owner.getString(R.string.t_delete_all_task)).apply {
                callback = { (value as DownloadPageController).deleteAll() }
                show()
            }
            4, 5, 8 -> v.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(value as String)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
