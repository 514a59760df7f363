package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import app.player.ChannelFileView
import app.player.MediaItem
import app.player.ResultForwarder

/**
 * The pager page's play-URL session for [item]: ᦠ starts the resolver ѯ (the cloud link for a
 * file with a cover, else its own path), whose URL goes to Գ; ᔢ is set while it runs.
 */
class uab8_2(@JvmField val item: MediaItem) {
    @JvmField var Գ: Any? = null
    @JvmField var ѯ: Any? = null
    @JvmField var ᔢ = false

    fun ᦠ() {
        ᔢ = true
        ѯ = (if (item.cover == null) ResultForwarder(0, 0) else ChannelFileView(0, 0)).also {
            it.ℑ = Գ
            it.ᐋ(item)
        }
    }
}
