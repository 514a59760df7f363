package com.quadevik.player.app.file

/** The vault row (table_video_mgr_record). */
typealias FileEntity = entity.FileEntity
