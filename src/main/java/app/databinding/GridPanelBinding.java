/*
 * Holds a grid panel's views: the FrameLayout root, the RecyclerView that holds its items, an
 * ImageView ivAllDelete and a FrameLayout layoutPlayall, all final and set once by the
 * constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class GridPanelBinding {
    public final FrameLayout root;

    public final ImageView ivAllDelete;

    public final FrameLayout layoutPlayall;

    public final RecyclerView recyclerList;

    public GridPanelBinding(FrameLayout root, ImageView ivAllDelete,
            FrameLayout layoutPlayall, RecyclerView recyclerList) {
        this.root = root;
        this.ivAllDelete = ivAllDelete;
        this.layoutPlayall = layoutPlayall;
        this.recyclerList = recyclerList;
    }
}
