package com.quadevik.player.app.data

import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** Binding of item_bro_guide: one guide animation and its caption. */
class PlayPauseBinding(val root: FrameLayout, val lottieView: LottieAnimationView, val tvContent: TextView)
