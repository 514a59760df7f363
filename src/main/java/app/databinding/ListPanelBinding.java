/*
 * Holds a list panel: a ConstraintLayout root, back and close icons, a RecyclerView for the
 * content, a title TextView and a LinearLayout named layoutNotExist.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
    public final ConstraintLayout root;

    public final ImageView ivBack;

    public final ImageView ivClose;

    public final LinearLayout layoutNotExist;

    public final RecyclerView rvContent;

    public final TextView titleText;

    /**
     * ivBack and ivClose are both ImageViews passed side by side, so a swapped call still
     * compiles.
     */
    public ListPanelBinding(ConstraintLayout root, ImageView ivBack,
            ImageView ivClose, LinearLayout layoutNotExist,
            RecyclerView rvContent, TextView titleText) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.layoutNotExist = layoutNotExist;
        this.rvContent = rvContent;
        this.titleText = titleText;
    }
}
