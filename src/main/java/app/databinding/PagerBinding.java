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
    public final ConstraintLayout root;

    public final FrameLayout layoutCommonContainer;

    public final DispatchHolder layoutVolume;

    public final ViewPager2 viewPager;

    public PagerBinding(ConstraintLayout root, FrameLayout layoutCommonContainer,
            DispatchHolder layoutVolume, ViewPager2 viewPager) {
        this.root = root;
        this.layoutCommonContainer = layoutCommonContainer;
        this.layoutVolume = layoutVolume;
        this.viewPager = viewPager;
    }
}
