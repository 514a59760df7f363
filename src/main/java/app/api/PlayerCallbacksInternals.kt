/*
 * Adapts an owner object to two callback roles: apply parses a file-link JSON string through
 * AppApi, while the memory-cache pair never returns a cached bitmap and forwards each bitmap it is
 * given, together with its allocation size from BitmapSizer, to the owner's CacheEvictionListener.
 */
package app.api

import android.graphics.Bitmap
import app.ads.AdEventListener
import app.bitmapcache.BitmapValue
import app.bitmapcache.CacheEvictionListener
import app.bitmapcache.MemoryCacheSink
import app.lite.viewbind.BitmapSizer
import coil.memory.MemoryCache
import ui.FileActionListener

private class PlayerCallbacksInternals {
    /**
     * AdEventListener 实现 —— 解析文件链接 JSON
     */
    override fun apply(t: Any): Any {
        return AppApi.parseFileLink(owner as AppApi, t as String)
    }

    /**
     * 读取缓存，始终没有缓存值
     */
    override fun get(key: MemoryCache.Key): BitmapValue? {
        return null
    }

    /**
     * 按 Bitmap 占用大小写入持有的缓存
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapSizer.allocationSize(bitmap)
        (owner as CacheEvictionListener).set(key, bitmap, extras, size)
    }

}
