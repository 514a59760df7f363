/*
 * Keeps in-memory ad caches keyed by placement string: one entry per key for preloaded ads, a list
 * per key for native ads, and one entry per key for shown ads. Lookups on the single-entry maps
 * drop expired entries and return null, so callers only get live ones.
 */
package app.ad

import adloader.AdLoader2

object AdCache {
    val cachedAds = HashMap<String, AdCacheEntry>()
    val mNativeAds = HashMap<String, ArrayList<AdCacheEntry>>()
    val mShownAds = HashMap<String, AdCacheEntry>()

    /**
     * Returns null both when no entry exists and when it has expired; an expired entry is removed
     * as a side effect.
     */
    fun getCachedAd(key: String): AdCacheEntry? {
        val entry = cachedAds[key]
        if (entry != null && entry.isExpired()) {
            removeCachedAd(key)
            return null
        }
        return entry
    }

    fun removeCachedAd(key: String) {
        cachedAds.remove(key)
    }

    /**
     * Appends rather than replaces, so several native ads can queue under one key; loaded at time
     * t with expireMs 3600000, the entry expires at t + 3600000.
     */
    fun putNativeAd(key: String, ad: AdLoader2, expireMs: Long) {
        val list = mNativeAds.getOrPut(key) { ArrayList() }
        val now = System.currentTimeMillis()
        list.add(AdCacheEntry(ad, now, now + expireMs))
    }

    /**
     * Returns the first entry, in insertion order, that is ready and usable without removing it,
     * so it stays in the list until removeNativeAd is called.
     */
    fun pollNativeAd(key: String): AdCacheEntry? {
        val list = mNativeAds[key]
        if (list.isNullOrEmpty()) return null
        for (e in list) {
            if ((e.ad as AdLoader2).isReady() && e.isUsable()) return e
        }
        return null
    }

    fun removeNativeAd(key: String, ad: AdLoader2) {
        val list = mNativeAds[key] ?: return
        if (list.isEmpty()) return
        // Only the first equal entry is removed, and the loop returns at once so the shifted
        // indices are never read.
        for (i in 0 until list.size) {
            if (list[i].ad == ad) {
                list.removeAt(i)
                return
            }
        }
    }

    fun takeShownAd(key: String): AdCacheEntry? {
        val entry = mShownAds[key]
        if (entry != null && entry.isExpired()) {
            mShownAds.remove(key)
            return null
        }
        return entry
    }
}
