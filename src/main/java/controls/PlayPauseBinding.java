package controls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lite.tera.iplayerbox.R;

import viewutil.ViewLookup;

/**
 * The player's two included overlays of one shape: ad_container (the pause native ad: its
 * layout_container) and layout_touch_progress_ctr (the drag-seek time: tv_current_time and
 * tv_offset). Each bind fills only its own views; the others stay null.
 */
public final class PlayPauseBinding {
	public final View root;

	public final FrameLayout layoutContainer;

	public final TextView currentTime;

	public final TextView offsetText;

	public PlayPauseBinding(View root, FrameLayout layoutContainer, TextView currentTime, TextView offsetText) {
		this.root = root;
		this.layoutContainer = layoutContainer;
		this.currentTime = currentTime;
		this.offsetText = offsetText;
	}

	public static PlayPauseBinding bind(View view) {
		return new PlayPauseBinding(view, require(view, R.id.layout_container), null, null);
	}

	public static PlayPauseBinding bindAdContainer(View view) {
		return bind(view);
	}

	public static PlayPauseBinding bindTouchProgress(View view) {
		return new PlayPauseBinding(view, null, require(view, R.id.tv_current_time), require(view, R.id.tv_offset));
	}

	public static PlayPauseBinding bindTouchProgressCtr(View view) {
		return bindTouchProgress(view);
	}

	public static <T extends View> T require(View view, int id) {
		T child = ViewLookup.findChildViewById(id, view);
		if (child == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		return child;
	}
}
