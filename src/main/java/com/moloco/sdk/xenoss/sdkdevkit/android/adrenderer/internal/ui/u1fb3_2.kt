package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Merged click listener (kind, owner, value). Kinds 4 and 5 (the channel page's Telegram row and
 * operation banner) and 8 (the landing page's Telegram row) open the address value in a browser.
 */
class u1fb3_2(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val value: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4, 5, 8 -> v.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(value as String)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
