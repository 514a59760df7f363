/*
 * Room database contract that exposes seven DAO accessors; AppDatabase_Impl implements each one as
 * a lazily created instance that is cached for the life of the database object.
 */
package com.quadevik.player.app.db

import dao.ActionBinding
import dao.BannerCallback
import dao.BrowserNavViews
import dao.DatabaseHolder
import dao.DownloadDao
import dao.PlanDao
import dao.PlayPauseBinding
import androidx.room.RoomDatabase

abstract class AppDatabase: RoomDatabase() {
    abstract fun downloadRecordDao(): BannerCallback
    abstract fun videoMgrRecordDao(): PlanDao
    abstract fun playHistoryDao(): DownloadDao
    abstract fun importDataDao(): DatabaseHolder
    abstract fun tbaEventDao(): BrowserNavViews
    abstract fun customEventDao(): ActionBinding
    abstract fun userChannelDao(): PlayPauseBinding
}
