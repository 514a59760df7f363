/*
 * Reads every row of table_user_channel whose _type is not 1 into a list of UserChannelEntity.
 * Rows are sorted by higher _sub first, then by later _time. The input must be a PlayPauseBinding,
 * whose database runs the query synchronously. The cursor and query are released in finally,
 * including when a column lookup throws.
 */
package app.channel

import android.database.Cursor
import com.quadevik.player.app.ad.AdEventListener
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import dao.PlayPauseBinding
import com.quadevik.player.app.db.entity.UserChannelEntity

/**
 * 加载本地用户频道（_type != 1），返回 [ArrayList]<[UserChannelEntity]>，
 * 按 _sub desc,_time desc 排序。
 */
object UserChannelLoader : AdEventListener {
    @Suppress("RemoveExplicitTypeArguments")
    override fun apply(input: Any?): Any? {
        // Any other input type fails this cast with ClassCastException.
        val dbHolder = input as PlayPauseBinding
        val query: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("select * from table_user_channel where _type != 1 order by _sub desc,_time desc", 0)
        // Room throws here if this runs inside a suspending transaction, before any query is made.
        dbHolder.database.assertNotSuspendingTransaction()
        val cursor: Cursor = dbHolder.database.query(query)
        try {

            // A missing column throws IllegalArgumentException, which still passes through
            // finally.
            var idIndex: Int = getColumnIndexOrThrow(cursor, "_id")
            var linkIdIndex: Int = getColumnIndexOrThrow(cursor, "_linkId")
            var userIdIndex: Int = getColumnIndexOrThrow(cursor, "_userId")
            var channelIdIndex: Int = getColumnIndexOrThrow(cursor, "_channelId")
            var subIndex: Int = getColumnIndexOrThrow(cursor, "_sub")
            var nameIndex: Int = getColumnIndexOrThrow(cursor, "_name")
            var emailIndex: Int = getColumnIndexOrThrow(cursor, "_email")
            var avatarIndex: Int = getColumnIndexOrThrow(cursor, "_avatar")
            var timeIndex: Int = getColumnIndexOrThrow(cursor, "_time")
            var typeIndex: Int = getColumnIndexOrThrow(cursor, "_type")
            var platformIndex: Int = getColumnIndexOrThrow(cursor, "platform")
            // Capacity is preset to the cursor's row count, so the list does not grow while
            // filling.
            val channels: ArrayList<UserChannelEntity> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val id: Int = cursor.getInt(idIndex)
                // Each text column is read as null when it holds SQL NULL. The _id, _sub, _time
                // and _type columns are read directly with no null check.
                val linkId: String? = if (cursor.isNull(linkIdIndex)) null else cursor.getString(linkIdIndex)
                val userId: String? = if (cursor.isNull(userIdIndex)) null else cursor.getString(userIdIndex)
                val channelId: String? = if (cursor.isNull(channelIdIndex)) null else cursor.getString(channelIdIndex)
                val sub: Int = cursor.getInt(subIndex)
                val name: String? = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                val email: String? = if (cursor.isNull(emailIndex)) null else cursor.getString(emailIndex)
                val avatar: String? = if (cursor.isNull(avatarIndex)) null else cursor.getString(avatarIndex)
                val time: Long = cursor.getLong(timeIndex)
                val type: Int = cursor.getInt(typeIndex)
                val platform: String? = if (cursor.isNull(platformIndex)) null else cursor.getString(platformIndex)
                // The constructor takes the seven strings first, then id, sub, type and time,
                // which is not the column order.
                channels.add(
                    UserChannelEntity(
                        linkId, userId, channelId, name, email, avatar, platform,
                        id, sub, type, time
                    )
                )
            }


            return channels
        } finally {
            // The cursor is closed before the query is released, whether the loop finished or
            // threw.
            cursor.close()
            query.release()
        }
    }
}
