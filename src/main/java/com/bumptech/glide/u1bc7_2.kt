package com.bumptech.glide

import android.content.Context
import android.database.Cursor
import java.io.File

/** Helpers of the local video import (io.bidmachine.media3.exoplayer.source.ads.u1d4d_2 kind 16). */
object u1bc7_2 {
    /** The cache file a picked content Uri is copied to, one per Uri. */
    @JvmStatic
    fun ኆ(context: Context, uri: String): File = File(context.cacheDir, "import_" + Integer.toHexString(uri.hashCode()))

    /** The cursor's text in the named column, or "" when the column is missing or null. */
    @JvmStatic
    fun က(cursor: Cursor, column: String): String {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) "" else cursor.getString(index)
    }
}
