/*
 * Holds a list item's FrameLayout root, an icon, a container, a RecyclerView and a title, and
 * exposes the same references again through getters with other names.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding {
    public final FrameLayout rootView;

    public final ImageView icon;

    public final FrameLayout container;

    public final RecyclerView recyclerList;

    public final TextView titleText;

    public ListItemBinding(FrameLayout rootView, ImageView icon,
            FrameLayout container, RecyclerView recyclerList,
            TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
    }

    /** The downloading tab's names for these views (view_download_ing). */
    public FrameLayout getRoot() { return rootView; }

    /**
     * Each getter returns its field unchanged: getIvAllDelete gives icon, getLayoutSuspend gives
     * container, getFileView gives recyclerList and getSuspendAllText gives titleText. Both names
     * therefore always refer to the same view.
     */
    public ImageView getIvAllDelete() { return icon; }

    public FrameLayout getLayoutSuspend() { return container; }

    public RecyclerView getFileView() { return recyclerList; }

    public TextView getSuspendAllText() { return titleText; }
}
