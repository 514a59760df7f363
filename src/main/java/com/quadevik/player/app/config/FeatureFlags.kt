package com.quadevik.player.app.config

/** The browser's guide is shown only while its downloader is switched on. */
object FeatureFlags {
    val ENABLEX get() = app.config.AppFlags.isEnable
}
