package com.google.firebase.messaging

import android.view.View

/** The views of item_channel_video: root, cover, "more" icon, name. */
class u19a0_2(@JvmField val Ἦ: View, @JvmField val а: View, @JvmField val ᵍ: View, @JvmField val ᯇ: View)
