package app.databinding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.quadevik.player.app.widget.CustomPointIndicator;

/**
 * Root row holding a ViewPager2 and its point indicator. They are stored but not linked here.
 */
public final class BannerBinding {
    public final LinearLayout rootView;

    public final CustomPointIndicator pointIndicator;

    public final ViewPager2 pager;

    public BannerBinding(LinearLayout rootView,
            CustomPointIndicator pointIndicator, ViewPager2 pager) {
        this.rootView = rootView;
        this.pointIndicator = pointIndicator;
        this.pager = pager;
    }
}
