/*
 * A click hands the row's item and position to one of the adapter's optional callbacks, chosen by
 * kind; if that callback is null, the click does nothing.
 */
package app.privacy.ui

import android.view.View
import entity.FileEntity

/** A vault row's clicks: kind 0 opens it, 1 its more-menu, 2 the remove button. */
class PrivacyItemClickListener(
    val adapter: PrivacyVideoAdapter,
    val item: FileEntity,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    /**
     * This form takes position before item and fixes kind at 0, so its clicks reach the adapter's
     * icon callback.
     */
    constructor(adapter: PrivacyVideoAdapter, position: Int, item: FileEntity) : this(adapter, item, position, 0)

    override fun onClick(v: View) {
        when (kind) {
            0 -> adapter.icon?.invoke(item, position)
            // Kind 1 goes here; kind 2 and any other value fall to secondaryHelper.
            1 -> adapter.primaryHelper?.invoke(item, position)
            else -> adapter.secondaryHelper?.invoke(item, position)
        }
    }
}
