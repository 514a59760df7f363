/*
 * Forwards each call unchanged to an app.core helper, so callers can use plain object functions
 * instead of extension calls.
 */
package com.quadevik.player.app.core

import android.view.View
import app.core.getFileExtension
import app.core.getLayoutInflater
import app.core.setThrottledClickListener

/** The view and text helpers of app.core under the names the dialogs use. */
object UiUtils {
    fun layoutInflater(view: View) = view.getLayoutInflater()
    /**
     * Despite the method's name, the listener is registered through app.core's throttled click
     * listener.
     */
    fun onDebouncedClickCmd(view: View, listener: View.OnClickListener) = view.setThrottledClickListener(listener)
    fun formatFileSize(size: Long, format: String) = app.core.formatFileSize(size, format)
    fun getFileExtension(name: String) = name.getFileExtension()
    fun dpToPx(value: Int) = app.core.dpToPx(value)
    fun formatDate(time: Long, pattern: String) = app.core.formatDate(time, pattern)
}
