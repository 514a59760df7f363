package com.quadevik.player.app.handler

/** The deferred-action runnable under the name the browser views use (kind 22: show the downloader). */
typealias HandlerRunnable = app.ads.SwitchRunnable
