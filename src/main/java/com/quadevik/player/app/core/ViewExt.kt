package com.quadevik.player.app.core

import android.view.LayoutInflater
import android.view.View
import app.core.getLayoutInflater

val View.layoutInflater: LayoutInflater get() = getLayoutInflater()

/** Screen size and density (kept in app.core.Analytics). */
typealias ScreenInfo = app.core.Analytics
