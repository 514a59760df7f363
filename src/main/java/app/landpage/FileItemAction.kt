package app.landpage

import android.view.View
import com.quadevik.player.app.http.entity.CouldFile

/**
 * Clicks in ShareFileAdapter's rows: kinds 4 and 5 (the row itself) hand the item to the adapter's
 * itemClick, the other kinds (report, more and action buttons) to its actionClick, the file sheet.
 */
class FileItemAction(val adapter: ShareFileAdapter, val item: CouldFile, val index: Int, val kind: Int) : View.OnClickListener {
    constructor(adapter: ShareFileAdapter, index: Int, item: CouldFile, kind: Int) : this(adapter, item, index, kind)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        val click = (if (kind == 4 || kind == 5) adapter.itemClick else adapter.actionClick) as ((CouldFile, Int) -> Any?)?
        click?.invoke(item, index)
    }
}
