/*
 * Wraps a dialog layout rooted at a FrameLayout: inflate builds the view tree, checks that its
 * three child ids exist, then passes them to the constructor as overlay, image and frame, while
 * getIvClose returns the same object as image.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lite.tera.iplayerbox.R;

import viewutil.ViewLookup;

public final class ImageOverlayBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final FrameLayout overlay;

	@NonNull
	public final ImageView image;

	@NonNull
	public final FrameLayout frame;

	public ImageOverlayBinding(
			@NonNull FrameLayout root,
			@NonNull FrameLayout overlay,
			@NonNull ImageView image,
			@NonNull FrameLayout frame) {
		this.root = root;
		this.overlay = overlay;
		this.image = image;
		this.frame = frame;
	}

	/** The close button of the found-videos dialog. */
	public ImageView getIvClose() {
		return image;
	}

	/** Inflates dialog_sniffer_download, the found-videos dialog of the browser. */
	@NonNull
	public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
		// The view is inflated with no parent and is not attached, so the caller must add root to
		// a container itself.
		View view = inflater.inflate(R.layout.dialog_sniffer_download, null, false);
		int[] ids = {R.id.fl_content, R.id.iv_close, R.id.fl_title};
		for (int id : ids) {
			// Checking all three ids before building means a missing view fails here, with its
			// resource name in the message, instead of a null reaching the @NonNull constructor.
			if (ViewLookup.findChildViewById(id, view) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
			}
		}
		// The root cast throws ClassCastException if the layout's top view is not a FrameLayout;
		// each child is looked up a second time here, with fl_content, iv_close and fl_title
		// mapped in that order.
		return new ImageOverlayBinding((FrameLayout) view, ViewLookup.findChildViewById(R.id.fl_content, view),
				ViewLookup.findChildViewById(R.id.iv_close, view), ViewLookup.findChildViewById(R.id.fl_title, view));
	}
}
