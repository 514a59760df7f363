package app.lite.base

/** Something that can be cleared and closed. */
interface ClearableCloseable {
    fun clear()
    fun close()
}
