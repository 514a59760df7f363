package subscription

import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.app.db.entity.UserChannelEntity

/**
 * The subscribed channels, kept only on this device in table_user_channel (one row a subscribed
 * user, `_sub` = 1); the home row and the channel list read the same table.
 */
object ChannelRegistryHolder {
    private val db get() = DatabaseHolder.getDatabase()!!.userChannelDao().database.openHelper.writableDatabase

    fun isSubscribed(userId: String): Boolean =
        db.query("select 1 from table_user_channel where _userId = ? and _sub = 1", arrayOf(userId)).use { it.moveToFirst() }

    fun getPinnedInfo(userId: String) = isSubscribed(userId)

    /** Subscribing stores [entity] as the user's row; unsubscribing removes the row. */
    fun updateSubscription(userId: String, entity: UserChannelEntity, subscribed: Boolean) {
        db.execSQL("delete from table_user_channel where _userId = ?", arrayOf(userId))
        if (!subscribed) return
        db.execSQL(
            "insert into table_user_channel (_linkId,_userId,_channelId,_sub,_name,_email,_avatar,_time,_type,platform) values (?,?,?,?,?,?,?,?,?,?)",
            arrayOf(entity.linkId, entity.userId, entity.channelId, entity.sub, entity.name, entity.email, entity.avatar, entity.time, entity.type, entity.platform),
        )
    }

    /** Refreshes the name, avatar and e-mail of a subscribed channel from its page. */
    fun saveChannel(info: ChannelInfo) = db.execSQL(
        "update table_user_channel set _name = ?, _avatar = ?, _email = ? where _userId = ?",
        arrayOf(info.name, info.avatar, info.email, info.userId),
    )

    fun save(info: ChannelInfo) = saveChannel(info)
}
