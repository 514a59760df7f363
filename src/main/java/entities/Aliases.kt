package entities

// The row types under the names the list click handler imports.
typealias PlayHistoryEntity = history.PlayHistoryEntity
typealias UserChannelEntity = com.quadevik.player.app.db.entity.UserChannelEntity
