package app.download

/** The vault row (table_video_mgr_record) as the file more-dialog names it. */
typealias FileEntity = entity.FileEntity
