package com.quadevik.player.app.db

import androidx.room.Room
import app.db.migration.ImportDataMigration
import com.quadevik.player.app.TheApplicationLite

/**
 * The process-wide AppDatabase, built on first use the way androidx.activity.u1fb3_2 kind 7 builds
 * it: the stored name "iplayer_lite_db", the 1 -> 2 migration, main-thread queries allowed.
 */
object DatabaseHolder {
    private val instance: AppDatabase by lazy {
        Room.databaseBuilder(TheApplicationLite.instance!!, AppDatabase::class.java, "iplayer_lite_db")
            .addMigrations(ImportDataMigration(1, 2))
            .allowMainThreadQueries()
            .build()
    }

    @JvmStatic
    fun getDatabase(): AppDatabase? = instance
}
