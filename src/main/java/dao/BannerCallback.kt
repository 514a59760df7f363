package dao

import androidx.room.RoomDatabase

/** Deletes rows of table_import_data (AppDatabase.downloadRecordDao()). */
class BannerCallback(@JvmField val database: RoomDatabase) {
    @JvmField val deletionAdapter = DaoAdapter(database, 7)
}
