package com.quadevik.player.app.act.privacy

import com.quadevik.player.app.widget.GestureUnLockView

/** A finished gesture handed to a merged callback (u1bc7_2 kind 25) that takes the pattern as Any?. */
fun GestureUnLockView.setOnResultListener(listener: (Any?) -> Any?) = setOnResultListener { listener(it) }
