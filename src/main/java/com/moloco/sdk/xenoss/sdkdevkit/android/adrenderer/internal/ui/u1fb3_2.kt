package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.PopupDialog
import app.download.DownloadEditInit
import app.download.DownloadPageController
import app.download.LocalVideoPanel
import app.core.Analytics
import app.databinding.PlayerControlsBinding
import app.lite.viewbind.AppUtils
import app.player.ControlsHolder
import com.lite.tera.iplayerbox.R

/**
 * Merged click listener (kind, owner, value); each caller passes its own kind.
 * Kind 2: delete all downloaded files of the LocalVideoPanel [value], once confirmed; 3: delete all
 * downloads in progress of the DownloadPageController [value], once confirmed.
 * Kinds 4 and 5 (the channel page's Telegram row and operation banner) and 8 (the landing page's
 * Telegram row) open the address [value] in a browser.
 * Kind 6: the pager's add-to-vault control (owner the ControlsHolder, value its binding): as the file
 * sheet, a video in the vault opens the vault, another is added to it; the icon shows the new state.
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
            6 -> (owner as ControlsHolder).run {
                if (isPrivateRecord) AppUtils.openPrivacyScreen(activityProvider())
                else {
                    com.bumptech.glide.u1fb3_2.ᾳ(playData ?: return)
                    Analytics.showMessage(R.string.t_res_added_private)
                }
                (value as PlayerControlsBinding).ivAddPrivate.setImageResource(
                    if (isPrivateRecord) R.mipmap.ic_play_private_s else R.mipmap.ic_play_private_un)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
