package com.quadevik.player.app.landpage

import android.app.Dialog
import android.view.View

/** Close clicks of the file-info dialog: kind 9 its notice mode, kind 10 its file-info mode. */
class LandPageClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            9, 10 -> (target as Dialog).dismiss()
        }
    }
}
