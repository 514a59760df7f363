package com.quadevik.player.app.db.entity

/** One row of table_user_channel; the strings come first, then id, sub, type and time. */
class UserChannelEntity(
    var linkId: String?, var userId: String?, var channelId: String?, var name: String?, var email: String?,
    var avatar: String?, var platform: String?, var id: Int, var sub: Int, var type: Int, var time: Long
)
