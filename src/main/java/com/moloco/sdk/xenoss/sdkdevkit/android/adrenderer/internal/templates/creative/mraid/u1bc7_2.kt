package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.view.View
import android.widget.TextView
import com.lite.tera.iplayerbox.R

/**
 * The drawer menu of the main screen (menu_panel of activity_main): the panel Ἦ, its head а with
 * the version name ᣦ, and the rows privacy options ᾳ, privacy policy ಗ, terms Ὼ, feedback ᯇ,
 * clear cache ᵍ (its size in video) and extra videos ആ.
 */
class u1bc7_2(panel: View) {
    @JvmField val Ἦ: View = panel
    @JvmField val а: View = panel.findViewById(R.id.layout_head)
    @JvmField val ᣦ: View = panel.findViewById(R.id.tv_version)
    @JvmField val ᾳ: View = panel.findViewById(R.id.layout_gdpr)
    @JvmField val ಗ: View = panel.findViewById(R.id.layout_pp)
    @JvmField val Ὼ: View = panel.findViewById(R.id.layout_ts)
    @JvmField val ᯇ: View = panel.findViewById(R.id.layout_feedback)
    @JvmField val ᵍ: View = panel.findViewById(R.id.layout_cache)
    @JvmField val video: TextView = panel.findViewById(R.id.tv_cache_size)
    @JvmField val ആ: View = panel.findViewById(R.id.layout_video)
}
