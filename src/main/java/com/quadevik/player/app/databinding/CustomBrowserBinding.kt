package com.quadevik.player.app.databinding

/** The browser fragment's binding (fragment_custom_browser) under the name ChannelFileView builds. */
typealias CustomBrowserBinding = app.databinding.SlotBinding
