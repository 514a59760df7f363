package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an icon, a container frame and a RecyclerView under one root frame; all references are
 * stored unchecked.
 */
public final class GridPanelBinding {
    public final FrameLayout rootView;

    public final ImageView icon;

    public final FrameLayout container;

    public final RecyclerView recyclerList;

    public GridPanelBinding(FrameLayout rootView, ImageView icon,
            FrameLayout container, RecyclerView recyclerList) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.recyclerList = recyclerList;
    }
}
