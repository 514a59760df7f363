package app.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.volume.VolumeLayoutBinding;

/**
 * Holds a ViewPager2 and the volume bar binding under a constraint root. The references are stored
 * without checks.
 */
public final class PagerBinding {
    public final ConstraintLayout root;

    public final FrameLayout layoutCommonContainer;

    public final VolumeLayoutBinding layoutVolume;

    public final ViewPager2 viewPager;

    /** The pager under the names the page helpers use. */
    public final ViewPager2 pager;

    public final ViewPager2 liteVp;

    public PagerBinding(ConstraintLayout root, FrameLayout layoutCommonContainer,
            VolumeLayoutBinding layoutVolume, ViewPager2 viewPager) {
        this.root = root;
        this.layoutCommonContainer = layoutCommonContainer;
        this.layoutVolume = layoutVolume;
        this.viewPager = viewPager;
        this.pager = viewPager;
        this.liteVp = viewPager;
    }
}
