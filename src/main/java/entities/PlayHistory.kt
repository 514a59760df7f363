package entities

/** One recorded key with its time. */
class PlayHistory(val id: Long, val time: Long, val key: String)
