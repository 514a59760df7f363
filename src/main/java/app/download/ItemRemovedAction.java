/*
 * Removes the row at a fixed position from a LocalVideoPanel's adapter and tells the RecyclerView
 * about the change.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemRemovedAction implements Function0 {
    public final LocalVideoPanel owner;
    public final int position;

    public ItemRemovedAction(LocalVideoPanel localVideoPanel, int i) {
        this.owner = localVideoPanel;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        DownloadListAdapter2 adapter = this.owner.getAdapter();
        int i = this.position;
        adapter.removeItem(i);
        adapter.notifyItemRemoved(i);
        // The count is read after removeItem, so with 10 rows and position 3 the count is 9 and
        // rows 3 to 8 are rebound with their new positions.
        adapter.notifyItemRangeChanged(i, adapter.getItemCount() - i);
        return Unit.INSTANCE;
    }
}
