/*
 * Keeps a map in a volatile field, so that lookups read the latest published map without locking.
 */
package app.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import keys.StoreKey

class MapStore {

    @Volatile
    private var current: Any = emptyMap<Any, Any?>()

    /**
     * Assumes current holds a Map; a missing key yields null.
     */
    fun lookup(key: StoreKey): Any? = (current as Map<*, *>)[key]

    companion object {
        private val UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(
                MapStore::class.java,
                Any::class.java,
                "current"
            )
    }
}
