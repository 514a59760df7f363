package app.core

import android.content.Context

/** isNetworkAvailable() under the property name some callers use. */
val Context.isNetworkAvailable: Boolean get() = isNetworkAvailable()
