/*
 * Holds a FrameLayout root with a button TextView, a close ImageView, a CustomPointIndicator and a
 * ViewPager2; the binding only stores them and does not connect the indicator to the pager.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.quadevik.player.app.widget.CustomPointIndicator;

public final class PagerIndicatorBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final TextView commonBtn;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final CustomPointIndicator viewIndicator;

	@NonNull
	public final ViewPager2 pager;

	public PagerIndicatorBinding(
			@NonNull FrameLayout root,
			@NonNull TextView commonBtn,
			@NonNull ImageView ivClose,
			@NonNull CustomPointIndicator viewIndicator,
			@NonNull ViewPager2 pager) {
		this.root = root;
		this.commonBtn = commonBtn;
		this.ivClose = ivClose;
		this.viewIndicator = viewIndicator;
		this.pager = pager;
	}
}
