package app.events

/** One stored analytics payload (a row of table_tba_event); its text is the payload's JSON. */
class EventRecord(@JvmField val id: Long, @JvmField val timestamp: Long, @JvmField val data: String) {
    override fun toString(): String = data
}
