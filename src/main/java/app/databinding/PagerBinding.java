package app.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.player.ui.DispatchHolder;

/**
 * Holds a ViewPager2 and a DispatchHolder under a constraint root. The references are stored
 * without checks.
 */
public final class PagerBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final DispatchHolder tabPage;

    public final ViewPager2 viewPager;

    public PagerBinding(ConstraintLayout rootView, FrameLayout container,
            DispatchHolder tabPage, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.container = container;
        this.tabPage = tabPage;
        this.viewPager = viewPager;
    }
}
