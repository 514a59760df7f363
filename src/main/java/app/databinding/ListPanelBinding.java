package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list panel's views: a title, two side icons, the panel row and a RecyclerView. No view
 * is checked for null here.
 */
public final class ListPanelBinding {
    public final ConstraintLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout panel;

    public final RecyclerView recyclerList;

    public final TextView titleText;

    public ListPanelBinding(ConstraintLayout rootView, ImageView leftIcon,
            ImageView rightIcon, LinearLayout panel,
            RecyclerView recyclerList, TextView titleText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.panel = panel;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
    }
}
