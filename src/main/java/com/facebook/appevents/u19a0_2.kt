package com.facebook.appevents

import scroll.ScrollWatcher

/** A list adapter's bind monitor: Գ the ScrollWatcher that runs onIdle once binds stop, ℑ the last bound position. */
class u19a0_2(onIdle: () -> Any?) {
    @JvmField var Գ: Any? = ScrollWatcher(onIdle)
    @JvmField var ℑ: Int = -1
}
