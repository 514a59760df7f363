package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.action.ActionBinding;
import app.ui.toggle.ToggleBinding;

/**
 * Holds a card page's views. toggleSection and actionSection are binding objects rather than
 * views, so their own views are reached through those objects.
 */
public final class CardPageBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final ToggleBinding toggleSection;

    public final ActionBinding actionSection;

    public final CardView card;

    public final FrameLayout cardContainer;

    public final RecyclerView recyclerList;

    /**
     * Stores references only; the nested bindings are taken as passed and are not created here.
     */
    public CardPageBinding(ConstraintLayout rootView, FrameLayout container,
            ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            ImageView fourthIcon, ToggleBinding toggleSection,
            ActionBinding actionSection, CardView card,
            FrameLayout cardContainer, RecyclerView recyclerList) {
        this.rootView = rootView;
        this.container = container;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.toggleSection = toggleSection;
        this.actionSection = actionSection;
        this.card = card;
        this.cardContainer = cardContainer;
        this.recyclerList = recyclerList;
    }
}
