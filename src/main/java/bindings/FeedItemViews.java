package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** One video card of the recommended files under a shared link (item_land_feed_list). */
public final class FeedItemViews {
	public ConstraintLayout root;
	public View ivBottomMask;
	public ImageView ivContent;
	public ImageView ivMore;
	public ImageView ivReport;
	public TextView tvTitle;
}
