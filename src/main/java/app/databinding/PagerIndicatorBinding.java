package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.quadevik.player.app.widget.CustomPointIndicator;

/**
 * indicator and pager are held separately, and nothing here links the indicator to the pager's
 * pages, so callers must connect them.
 */
public final class PagerIndicatorBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final TextView title;

	@NonNull
	public final ImageView image;

	@NonNull
	public final CustomPointIndicator indicator;

	@NonNull
	public final ViewPager2 pager;

	public PagerIndicatorBinding(
			@NonNull FrameLayout root,
			@NonNull TextView title,
			@NonNull ImageView image,
			@NonNull CustomPointIndicator indicator,
			@NonNull ViewPager2 pager) {
		this.root = root;
		this.title = title;
		this.image = image;
		this.indicator = indicator;
		this.pager = pager;
	}
}
