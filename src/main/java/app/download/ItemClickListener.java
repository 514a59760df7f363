/*
 * Forwards a click on a download list row to one of two listeners held by a DownloadListAdapter2,
 * passing the item and position fixed when this listener was made. The constructor's argument
 * order picks the route: (adapter, item, position) goes to the adapter's listener callback, and
 * (adapter, position, item) goes to its actionListener.
 */
package app.download;

import android.view.View;

import record.DownloadItem;
import ui.FileActionListener;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadListAdapter2 adapter;
    /**
     * Captured at construction and never updated, so the callback gets the position the row had
     * when this listener was created.
     */
    public final int position;
    public final DownloadItem item;

    public ItemClickListener(DownloadListAdapter2 downloadListAdapter2, DownloadItem downloadItem, int i) {
        this.kind = 0;
        this.adapter = downloadListAdapter2;
        this.item = downloadItem;
        this.position = i;
    }

    public ItemClickListener(DownloadListAdapter2 downloadListAdapter2, int i, DownloadItem downloadItem) {
        this.kind = 1;
        this.adapter = downloadListAdapter2;
        this.position = i;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CallbackFunction callbackFunction = this.adapter.listener;
                // The listener is read at click time, so one set on the adapter after this object
                // was made is still used; a null listener makes the click do nothing.
                if (callbackFunction != null) {
                    callbackFunction.invoke(this.item, Integer.valueOf(this.position));
                    break;
                }
                break;
            default:
                FileActionListener fileActionListener = this.adapter.actionListener;
                if (fileActionListener != null) {
                    fileActionListener.onItemAction(this.position, this.item);
                    break;
                }
                break;
        }
    }
}
