/*
 * Concrete Room database that builds the SQLite open helper, tracks changes across seven tables,
 * can empty them, and hands out DAOs. Room calls the open-helper, invalidation, converter and
 * migration hooks while it sets up the database. Each DAO getter uses double-checked locking on a
 * volatile field. The first caller builds the DAO while holding the database's monitor, and later
 * callers get the cached instance without locking.
 */
package com.quadevik.player.app.db

import com.moloco.sdk.acm.db.u1f2e_2
import dao.ActionBinding
import dao.BannerCallback
import dao.BrowserNavViews
import dao.DaoAdapter
import dao.DatabaseHolder
import dao.DownloadDao
import dao.PlanDao
import dao.PlayPauseBinding
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import support.StatementAdapter
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  @JvmField
  @Volatile
  var _videoMgrRecordDao: PlanDao? = null

  @JvmField
  @Volatile
  var _playHistoryDao: DownloadDao? = null

  @JvmField
  @Volatile
  var _importDataDao: DatabaseHolder? = null

  @JvmField
  @Volatile
  var _tbaEventDao: BrowserNavViews? = null

  @JvmField
  @Volatile
  var _customEventDao: ActionBinding? = null

  @JvmField
  @Volatile
  var _userChannelDao: PlayPauseBinding? = null

  @JvmField
  @Volatile
  var _downloadRecordDao: BannerCallback? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper receives these two strings as identity hashes and compares them with the ones
    // stored in an existing database file when it opens that file.
    val _callback: RoomOpenHelper = RoomOpenHelper(config, u1f2e_2(this), "6819f5bc6249c4e89918bc5223acc10c", "9975833fd112475b1093bfda503f4475")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context,
        config.name, _callback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The shadow-table and view maps are empty, so the tracker watches only these seven table
    // names; they must stay the same as the list in clearAllTables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_download_record", "table_play_history",
        "table_video_mgr_record", "table_user_channel", "table_custom_event", "table_tba_event",
        "table_import_data")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Each DAO class maps to an empty list, so no type converter has to be supplied when the
    // database is built.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(PlanDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BrowserNavViews::class.java, Collections.emptyList())
    _typeConvertersMap.put(DownloadDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DatabaseHolder::class.java, Collections.emptyList())
    _typeConvertersMap.put(ActionBinding::class.java, Collections.emptyList())
    _typeConvertersMap.put(PlayPauseBinding::class.java, Collections.emptyList())
    _typeConvertersMap.put(BannerCallback::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // An empty set and an empty list mean Room applies no automatic migrations to this schema.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Must run off the main thread. All seven tables are emptied in one transaction, so a failed
    // DELETE rolls back every table, because setTransactionSuccessful is never reached.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      for (_table in arrayOf("table_download_record", "table_play_history", "table_video_mgr_record",
          "table_user_channel", "table_custom_event", "table_tba_event", "table_import_data")) {
        _db.execSQL("DELETE FROM `$_table`")
      }
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM run in finally even after a failure; VACUUM is skipped while an
      // outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun videoMgrRecordDao(): PlanDao {
    if (_videoMgrRecordDao != null) {
      return _videoMgrRecordDao!!
    } else {
      synchronized(this) {
        if(_videoMgrRecordDao == null) {
          // All three fields are set before the DAO is published to _videoMgrRecordDao, so the
          // unlocked fast path never returns a partly set DAO.
          val _dao = PlanDao()
          _dao.database = this
          _dao.insertAdapter = StatementAdapter(this, 11)
          _dao.deleteAdapter = DaoAdapter(this, 1)
          _videoMgrRecordDao = _dao
        }
        return _videoMgrRecordDao!!
      }
    }
  }

  public override fun playHistoryDao(): DownloadDao {
    if (_playHistoryDao != null) {
      return _playHistoryDao!!
    } else {
      synchronized(this) {
        if(_playHistoryDao == null) {
          // Same locking as videoMgrRecordDao, except that this constructor takes the database
          // directly.
          _playHistoryDao = DownloadDao(this)
        }
        return _playHistoryDao!!
      }
    }
  }

  public override fun importDataDao(): DatabaseHolder {
    if (_importDataDao != null) {
      return _importDataDao!!
    } else {
      synchronized(this) {
        if(_importDataDao == null) {
          _importDataDao = DatabaseHolder(this)
        }
        return _importDataDao!!
      }
    }
  }

  public override fun tbaEventDao(): BrowserNavViews {
    if (_tbaEventDao != null) {
      return _tbaEventDao!!
    } else {
      synchronized(this) {
        if(_tbaEventDao == null) {
          _tbaEventDao = BrowserNavViews(this)
        }
        return _tbaEventDao!!
      }
    }
  }

  public override fun customEventDao(): ActionBinding {
    if (_customEventDao != null) {
      return _customEventDao!!
    } else {
      synchronized(this) {
        if(_customEventDao == null) {
          _customEventDao = ActionBinding(this)
        }
        return _customEventDao!!
      }
    }
  }

  public override fun userChannelDao(): PlayPauseBinding {
    if (_userChannelDao != null) {
      return _userChannelDao!!
    } else {
      synchronized(this) {
        if(_userChannelDao == null) {
          _userChannelDao = PlayPauseBinding(this)
        }
        return _userChannelDao!!
      }
    }
  }

  public override fun downloadRecordDao(): BannerCallback {
    if (_downloadRecordDao != null) {
      return _downloadRecordDao!!
    } else {
      synchronized(this) {
        if(_downloadRecordDao == null) {
          // Every caller gets this one instance for as long as this database object lives.
          _downloadRecordDao = BannerCallback(this)
        }
        return _downloadRecordDao!!
      }
    }
  }
}
