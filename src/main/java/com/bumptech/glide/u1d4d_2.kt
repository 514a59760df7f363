package com.bumptech.glide

import android.app.Activity
import app.dialog.PremiumDialog

/** The pager's rotation hook: a premium dialog open over the rotated activity is closed, as its panel is laid out for the old orientation. */
object u1d4d_2 {
    @JvmStatic
    fun ۮ(activity: Activity) {
        val dialog = PremiumDialog.current?.get() as? PremiumDialog ?: return
        if (dialog.isShowing && dialog.ownerActivity.let { it == null || it == activity }) dialog.dismiss()
    }
}
