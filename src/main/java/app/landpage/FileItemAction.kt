package app.landpage

import android.view.View
import com.quadevik.player.app.http.entity.CouldFile

/**
 * Clicks in ShareFileAdapter's rows: kinds 4 and 5 (the row itself) go to the adapter's dispatcher
 * or else its itemClick; kinds 0 to 2 (report) to onItemLongClick or else actionClick; the more and
 * action buttons (3, 6) to actionClick, the file sheet.
 */
class FileItemAction(val adapter: ShareFileAdapter, val item: CouldFile, val index: Int, val kind: Int) : View.OnClickListener {
    constructor(adapter: ShareFileAdapter, index: Int, item: CouldFile, kind: Int) : this(adapter, item, index, kind)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        if ((kind == 4 || kind == 5) && adapter.dispatcher != null) return adapter.dispatcher!!.onItemClick(index, item)
        val click = when (kind) {
            4, 5 -> adapter.itemClick
            0, 1, 2 -> adapter.onItemLongClick ?: adapter.actionClick
            else -> adapter.actionClick
        } as ((CouldFile, Int) -> Any?)?
        click?.invoke(item, index)
    }
}
