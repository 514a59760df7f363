/*
 * Swaps a loader factory that uses the client from Analytics.getClient() into the Glide registry's
 * model loader set, then empties that set's cached loaders. Both steps happen while the lock on
 * the models object is held, so other code that takes the same lock sees them as one change.
 */
package com.quadevik.player.app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.facebook.applinks.u430_2
import http.HttpClient
import loader.ChannelDirController
import loading.ActivityBinding
import loading.CoverImage
import network.Analytics

class HttpsGlideModule : u430_2() {

    override fun ӿ(context: Context, glide: Glide, registry: Registry) {
        val client: HttpClient = Analytics.getClient()
        val factory = ChannelDirController(0)
        factory.client = client
        val models: CoverImage = registry.Ἦ
        // Put the client-backed loader factory in place of the registered ones and drop cached loaders.
        synchronized(models) {
            for (displaced: ActivityBinding in models.loaderFactory.replace(factory)) {
                displaced.javaClass
            }
            models.cache.entries.clear()
        }
    }

}
