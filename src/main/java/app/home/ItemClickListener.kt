package app.home

import android.view.View

/** A home video row's click (position first) or its more button (item first), passed to the adapter's callbacks. */
class ItemClickListener private constructor(val adapter: VideoListAdapter, val position: Int, val item: Any?, val more: Boolean) :
    View.OnClickListener {
    constructor(adapter: VideoListAdapter, position: Int, item: Any?) : this(adapter, position, item, false)
    constructor(adapter: VideoListAdapter, item: Any?, position: Int) : this(adapter, position, item, true)

    override fun onClick(v: View) {
        if (more) adapter.onItemAction?.invoke(position, item) else adapter.onItemClick?.invoke(position, item)
    }
}
