package com.quadevik.player.app.browser

/** The browser's native menu item, under the name the list click handler imports. */
typealias NativeMenuItem = app.browser.NativeMenuItem
