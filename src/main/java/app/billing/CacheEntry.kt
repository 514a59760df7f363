/*
 * Mutable counters and timestamps whose toString joins them with commas, printing a null key as
 * "null"; saveToStorage writes that string to AppPrefs.autoSubPopRec.
 */
package app.billing

import app.prefs.AppPrefs

class CacheEntry {
    public var hits= 0
    public var misses = 0
    public var flags =0
    public var createdAt = 0L
    public var expiresAt = 0L
    public var key: String? = null

    public override fun toString() : String {
        return "$createdAt,$hits,$expiresAt,$flags,$key,$misses"
    }

    public fun saveToStorage() {
        AppPrefs.autoSubPopRec = toString()
    }



}
