package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.view.View

/** Views of a vault row (view_item_privacy_video): root, mask, more, play, video, content, desc, name, remove. */
class uea1_2 {
    @JvmField var ᔢ: View? = null
    @JvmField var ℑ: View? = null
    @JvmField var Գ: View? = null
    @JvmField var ѯ: View? = null
    @JvmField var က: View? = null
    @JvmField var સ: View? = null
    @JvmField var ᜯ: View? = null
    @JvmField var ጙ: View? = null
    @JvmField var ӿ: View? = null
}
