package app.history.ui

import android.view.View
import app.core.setThrottledClickListener

/** The row click form the history rows use: [action] runs on a throttled click of [view]. */
fun setThrottledClickListener(view: View, action: () -> Unit) = view.setThrottledClickListener { action() }
