/*
 * Keeps one shared, app-wide playlist of media items with a current position and a search keyword,
 * and it fetches more items on demand. When a player moves the position with updatePosition into
 * the last five items, loadMore asks a lazily created RecommendLoader for more results. The loader
 * reports through a PlaylistLoadCallback of type 1, which turns the files into MediaItems and
 * hands them to loadCallback (type 0), which appends them to items and notifies every listener.
 * savePlayPosition writes the current item's progress into the play history database, and clear
 * resets the list, the keyword and the loader.
 */
package app.player

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import entity.FileEntity
import app.hosts.HostConfig
import app.remoteconfig.ConfigCallback
import app.remoteconfig.RecommendLoader
import androidx.room.RoomSQLiteQuery
import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.app.db.AppDatabase

/**
 * @Package: app.player
 * @ClassName: CloudVideoPlaylist
 * @Description: 视频播放列表相关
 */

object CloudVideoPlaylist {

    /**
     * Items in play order, which position indexes into. Only loadCallback appends to it, and clear
     * empties it.
     */
    val items = ArrayList<MediaItem>()
    val listeners = HashSet<ConfigCallback>()
    /**
     * Index of the current item. updatePosition clamps it, but writes through currentIndex do not,
     * so getCurrentItem has to survive an out-of-range value.
     */
    var position: Int = 0

    /**
     * Keyword passed to the loader. While it is empty, loadMore does nothing, and clear sets it
     * back to empty.
     */
    var keyword = ""
    /**
     * Ids of files to skip when results arrive. PlaylistLoadCallback drops any file whose id is a
     * key here.
     */
    val seenIds = HashMap<String, Any>()
    /**
     * Chooses the host for a newly built loader and is passed into each converted item. clear
     * leaves it as is.
     */
    var folderId = ""
    /**
     * Built by the first loadMore that has a non-empty keyword, and kept until clear.
     */
    var loader: RecommendLoader? = null
    /**
     * The type 0 callback appends a MediaItem list and notifies listeners. The loader's type 1
     * callback ends by calling it.
     */
    val loadCallback = PlaylistLoadCallback(this, 0)

    // The names the players use for this object, its position, its current item and its listeners.
    val instance get() = this
    /**
     * Delegates straight to position, so writes here skip the clamping and preloading in
     * updatePosition.
     */
    var currentIndex by ::position
    /**
     * JvmName is needed because the generated getter would otherwise clash on the JVM with the
     * getCurrentItem() function.
     */
    val currentItem @JvmName("currentItemOrNull") get() = getCurrentItem()
    val callbacks get() = listeners

    /**
     * Clamps index into 0..items.size-1 and preloads near the end. For example, with 20 items an
     * index of 25 becomes 19, and an index of 16 triggers loadMore because 16 >= 15. With no
     * items, position ends at -1.
     */
    fun updatePosition(index: Int) {
        position = if (index < 0) 0 else index
        if (position > items.size - 1) position = items.size - 1
        // 播放到倒数第5个时，开始预加载更多视频
        if (position >= items.size - 5) {
            // Runs on every move within the last five items. Overlapping requests are stopped by
            // the loader's loading flag.
            loadMore()
        }
    }

    /**
     * Returns null instead of throwing when position is outside items, for example -1 after
     * updatePosition on an empty list.
     */
    fun getCurrentItem(): MediaItem? {
        return try {
            items[position]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The old loader's callback and loading flag are reset before it is dropped, so the next
     * loadMore builds a fresh loader. listeners and folderId are kept.
     */
    fun clear() {
        items.clear()
        seenIds.clear()
        position = 0
        keyword = ""
        loader?.callback = null
        loader?.loading = false
        loader = null

    }

    /**
     * playPosition (the history row's progress) holds the play position. With max of 1000 or less, only that is
     * stored. The record is written only the first time, while size is still unset; later calls
     * only refresh size. A null database throws here.
     */
    fun savePlayPosition(position: Long, max: Long) {
        // With no current item, nothing is saved.
        getCurrentItem()?.apply {
            this.playPosition = position
            // Only a max above 1000 touches size or the database. Smaller values update
            // playPosition alone.
            if (max > 1000L) {
                // A size of 0 or less marks an item whose record has not been written yet. Setting
                // size first sends every later call to the else branch.
                if (this.size <= 0L) {
                    this.size = max
                    val database: AppDatabase? = DatabaseHolder.getDatabase()
                    val dao = database!!.playHistoryDao()
                    val source = this.cloudSource
                    val itemName = this.name
                    // Items with no cloudSource are matched through the dao's shared update
                    // statement instead of by file id.
                    if (source == null) {
                        // 没有云盘文件信息，直接按地址更新记录
                        val itemUrl = this.url
                        val itemSize = this.size
                        val db = dao.database
                        db.assertNotSuspendingTransaction()
                        val sharedStatement = dao.updateStatement
                        // The statement comes from a shared pool. It is released in finally so
                        // that a failing execute does not keep it.
                        val statement = sharedStatement.acquire()
                        // Parameters 1 to 3 take name, size and url in that order, and null values
                        // are bound as SQL NULL.
                        if (itemName == null) {
                            statement.bindNull(1)
                        } else {
                            statement.bindString(1, itemName)
                        }
                        statement.bindLong(2, itemSize)
                        if (itemUrl == null) {
                            statement.bindNull(3)
                        } else {
                            statement.bindString(3, itemUrl)
                        }
                        // endTransaction commits only if setTransactionSuccessful was reached. If
                        // execute throws, the update is rolled back.
                        db.beginTransaction()
                        try {
                            statement.execute()
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                            sharedStatement.release(statement)
                        }
                    } else {
                        // 按云盘文件 id 查出已有记录并更新
                        val fileId = source.fileId
                        // Finds every history row with the item's file id. A null fileId is bound
                        // as NULL, and "_fileId=?" with NULL matches no row in SQL.
                        val query = RoomSQLiteQuery.acquire(
                            "select * from table_video_mgr_record where _fileId=?",
                            1
                        )
                        if (fileId == null) {
                            query.bindNull(1)
                        } else {
                            query.bindString(1, fileId)
                        }
                        val db = dao.database
                        db.assertNotSuspendingTransaction()
                        val cursor: Cursor = db.query(query)
                        // Rows are mapped to FileEntity by column name, and getColumnIndexOrThrow
                        // throws if a column is absent. finally still closes the cursor and
                        // releases the query.
                        val list = try {
                            val idIndex = getColumnIndexOrThrow(cursor, "_id")
                            val linkIdIndex = getColumnIndexOrThrow(cursor, "_linkId")
                            val userIdIndex = getColumnIndexOrThrow(cursor, "_userId")
                            val channelIdIndex = getColumnIndexOrThrow(cursor, "_channelId")
                            val fileIdIndex = getColumnIndexOrThrow(cursor, "_fileId")
                            val nameIndex = getColumnIndexOrThrow(cursor, "_name")
                            val urlIndex = getColumnIndexOrThrow(cursor, "_url")
                            val sizeIndex = getColumnIndexOrThrow(cursor, "_size")
                            val timeIndex = getColumnIndexOrThrow(cursor, "_time")
                            val updateTimeIndex = getColumnIndexOrThrow(cursor, "_updateTime")
                            val durationIndex = getColumnIndexOrThrow(cursor, "_duration")
                            val resolutionIndex = getColumnIndexOrThrow(cursor, "_resolution")
                            val thumbnailIndex = getColumnIndexOrThrow(cursor, "_thumbnail")
                            val likeIndex = getColumnIndexOrThrow(cursor, "_like")
                            val likeFromIndex = getColumnIndexOrThrow(cursor, "_like_from")
                            val privacyIndex = getColumnIndexOrThrow(cursor, "_privacy")
                            val privacyFromIndex = getColumnIndexOrThrow(cursor, "_privacy_from")
                            val mimeTypeIndex = getColumnIndexOrThrow(cursor, "mime_type")
                            val platformIndex = getColumnIndexOrThrow(cursor, "platform")
                            val records = ArrayList<FileEntity>(cursor.count)
                            while (cursor.moveToNext()) {
                                val id = cursor.getInt(idIndex)
                                val linkId = if (cursor.isNull(linkIdIndex)) null else cursor.getString(linkIdIndex)
                                val userId = if (cursor.isNull(userIdIndex)) null else cursor.getString(userIdIndex)
                                val channelId =
                                    if (cursor.isNull(channelIdIndex)) null else cursor.getString(channelIdIndex)
                                val recordFileId =
                                    if (cursor.isNull(fileIdIndex)) null else cursor.getString(fileIdIndex)
                                val recordName = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                                val recordUrl = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                                val recordSize = cursor.getLong(sizeIndex)
                                val time = cursor.getLong(timeIndex)
                                val updateTime = cursor.getLong(updateTimeIndex)
                                val recordDuration = cursor.getLong(durationIndex)
                                val recordResolution =
                                    if (cursor.isNull(resolutionIndex)) null else cursor.getString(resolutionIndex)
                                val recordThumbnail =
                                    if (cursor.isNull(thumbnailIndex)) null else cursor.getString(thumbnailIndex)
                                val like = cursor.getInt(likeIndex)
                                val likeFrom = cursor.getInt(likeFromIndex)
                                val privacy = cursor.getInt(privacyIndex)
                                val privacyFrom = cursor.getInt(privacyFromIndex)
                                val mimeType = if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(mimeTypeIndex)
                                val platform = if (cursor.isNull(platformIndex)) null else cursor.getString(platformIndex)
                                records.add(
                                    FileEntity(
                                        id, linkId, userId, channelId, recordFileId, recordName, recordUrl,
                                        recordSize, time, updateTime, recordDuration, recordResolution,
                                        recordThumbnail, like, likeFrom, privacy, privacyFrom, mimeType, platform
                                    )
                                )
                            }
                            records
                        } finally {
                            cursor.close()
                            query.release()
                        }
                        // With no matching rows, nothing is written. Otherwise each row takes the
                        // item's url, name, thumbnail and resolution, its duration field receives
                        // size, and all rows are updated in one dao call.
                        if (list.isNotEmpty()) {
                            for (record in list) {
                                record.url = this.url
                                record.name = itemName
                                record.duration = this.size
                                record.thumbnail = this.thumbnail
                                record.resolution = this.resolution
                            }
                            dao.update(list)
                        }
                    }
                } else {
                    // Once size is set, each later call only overwrites it with the new max.
                    this.size = max
                }
            }
        }
    }

    /**
     * Reuses the stored loader or builds one with useMostViewed on and a type 1 callback, stores
     * it, and returns early while a request is still loading.
     */
    fun loadMore() {
        if (keyword.isEmpty()) return
        val loader = loader ?: RecommendLoader(HostConfig.getDefaultHost(folderId))
            .apply {
                useMostViewed = true
                callback = PlaylistLoadCallback(this@CloudVideoPlaylist, 1)
                CloudVideoPlaylist.loader = this
            }

        if (loader.loading) return
        loader.loadMore(keyword, 0, 50, true)
    }

}
