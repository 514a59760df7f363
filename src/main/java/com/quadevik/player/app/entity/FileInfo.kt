package com.quadevik.player.app.entity

/** An imported local video (table_import_data row) under the name the file-info dialog uses. */
typealias FileInfo = model.FileInfo

val FileInfo.modified get() = time
