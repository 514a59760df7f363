package app.viewbinding

import android.view.View

/** A row of three views; kind 8 is item_channel (avatar, follow badge, name). */
class MultiBinding(val kind: Int, val root: View, val firstView: View, val secondView: View, val thirdView: View)
