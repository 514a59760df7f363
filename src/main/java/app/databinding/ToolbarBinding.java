/*
 * Holds a toolbar's views: a LinearLayout root, the ivClose and ivCover icons, the layoutDelete
 * and layoutUnlock frames, a tvTitle label and a plain View named viewLine.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ToolbarBinding {
    public final LinearLayout root;

    public final ImageView ivClose;

    public final ImageView ivCover;

    public final FrameLayout layoutDelete;

    public final FrameLayout layoutUnlock;

    public final TextView tvTitle;

    public final View viewLine;

    /**
     * ivClose and ivCover are same-typed neighbours, and so are layoutDelete and layoutUnlock, so
     * swapping either pair still compiles.
     */
    public ToolbarBinding(LinearLayout root, ImageView ivClose,
            ImageView ivCover, FrameLayout layoutDelete,
            FrameLayout layoutUnlock, TextView tvTitle,
            View viewLine) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layoutDelete = layoutDelete;
        this.layoutUnlock = layoutUnlock;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }
}
