package com.quadevik.player.app.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** Binding of item_bro_native_menu: one quick-link cell of the browser's nav grid. */
class ToggleBinding(val root: FrameLayout, val icon: ImageView, val name: TextView)
