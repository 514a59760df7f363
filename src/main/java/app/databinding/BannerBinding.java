/*
 * Holds a banner's views as final references set once by the constructor: the LinearLayout root, a
 * ViewPager2 for paging and a CustomPointIndicator; nothing here links the indicator to the pager.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.quadevik.player.app.widget.CustomPointIndicator;

public final class BannerBinding {
    public final LinearLayout root;

    public final CustomPointIndicator viewIndicator;

    public final ViewPager2 viewpager;

    public BannerBinding(LinearLayout root,
            CustomPointIndicator viewIndicator, ViewPager2 viewpager) {
        this.root = root;
        this.viewIndicator = viewIndicator;
        this.viewpager = viewpager;
    }
}
