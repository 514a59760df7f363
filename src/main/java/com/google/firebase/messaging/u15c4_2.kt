package com.google.firebase.messaging

import android.view.LayoutInflater
import android.view.View
import com.lite.tera.iplayerbox.R
import controls.PlayPauseBinding

/**
 * Ad info of a shown ad (ad-info members only): ᔢ network, Գ ad unit id, ℑ source network name,
 * က format, ѯ SDK version. The list adapters also use it as a five-view row binding: ℑ the root,
 * then ᔢ, Գ, ѯ, က in the layout's id order.
 */
class u15c4_2() {
    @JvmField var ᔢ: Any? = null
    @JvmField var Գ: Any? = null
    @JvmField var ℑ: Any? = null
    @JvmField var က: Any? = null
    @JvmField var ѯ: Any? = null

    constructor(network: String, adUnitId: String) : this() {
        ᔢ = network
        Գ = adUnitId
    }

    constructor(root: Any?, a: Any?, b: Any?, c: Any?, d: Any?) : this() {
        ℑ = root
        ᔢ = a
        Գ = b
        ѯ = c
        က = d
    }

    companion object {
        /** The confirm dialogs' dialog_common_text binding: ℑ root, ᔢ cancel, Գ text, ѯ confirm, က title. */
        @JvmStatic
        fun ਹ(inflater: android.view.LayoutInflater): u15c4_2 {
            val view = inflater.inflate(R.layout.dialog_common_text, null, false)
            return u15c4_2(view, PlayPauseBinding.require<View>(view, R.id.tv_cancel), PlayPauseBinding.require<View>(view, R.id.tv_content),
                PlayPauseBinding.require<View>(view, R.id.tv_delete), PlayPauseBinding.require<View>(view, R.id.tv_title))
        }

        /** The player's layout_loading binding: ℑ root, ᔢ/Գ the two loading frames, ѯ the ring, က the label. */
        @JvmStatic
        fun ᱴ(view: View) = u15c4_2(
            view,
            PlayPauseBinding.require<View>(view, R.id.layout_loading_normal),
            PlayPauseBinding.require<View>(view, R.id.layout_loading_accelerate),
            PlayPauseBinding.require<View>(view, R.id.cp_accelerate),
            PlayPauseBinding.require<View>(view, R.id.tv_accelerate),
        )
    }
}
