package com.quadevik.player.app.databinding

/** dialog_sniffer_exception's binding (hub androidx.activity.u1fb3_2 kind 27) under the name VideoInfoDialog uses. */
typealias MoreInflater = app.databinding.IconBinding

/** The notice's close button. */
val MoreInflater.ivClose get() = icon
