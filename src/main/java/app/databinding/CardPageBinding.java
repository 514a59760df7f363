/*
 * Gathers the views a card page needs into one holder of final references, filled once through the
 * constructor in a fixed order and exposed as public fields. The list content sits in the
 * RecyclerView rvContent, and adContainer and liteMenuContainer are FrameLayout slots. The channel
 * and history controls are reached through nested binding objects rather than as plain views.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.action.ActionBinding;
import app.ui.toggle.ToggleBinding;

/**
 * Holds a card page's views. layoutChannel and layoutHistory are binding objects rather than
 * views, so their own views are reached through those objects.
 */
public final class CardPageBinding {
    public final ConstraintLayout root;

    public final FrameLayout adContainer;

    public final ImageView ivH5;

    public final ImageView ivImport;

    public final ImageView ivSetting;

    public final ImageView ivVip;

    public final ToggleBinding layoutChannel;

    public final ActionBinding layoutHistory;

    public final CardView layoutVipBanner;

    public final FrameLayout liteMenuContainer;

    public final RecyclerView rvContent;

    /**
     * Arguments are positional, and ivH5, ivImport, ivSetting and ivVip are four ImageViews in a
     * row, so swapping any two still compiles and silently stores views under the wrong names.
     */
    public CardPageBinding(ConstraintLayout root, FrameLayout adContainer,
            ImageView ivH5, ImageView ivImport, ImageView ivSetting,
            ImageView ivVip, ToggleBinding layoutChannel,
            ActionBinding layoutHistory, CardView layoutVipBanner,
            FrameLayout liteMenuContainer, RecyclerView rvContent) {
        this.root = root;
        this.adContainer = adContainer;
        this.ivH5 = ivH5;
        this.ivImport = ivImport;
        this.ivSetting = ivSetting;
        this.ivVip = ivVip;
        this.layoutChannel = layoutChannel;
        this.layoutHistory = layoutHistory;
        this.layoutVipBanner = layoutVipBanner;
        this.liteMenuContainer = liteMenuContainer;
        this.rvContent = rvContent;
    }
}
