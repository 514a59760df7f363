/*
 * Wraps the volume bar's root and its level bar. bind looks the bar up by ID under a given view
 * and uses that same view as the root.
 */
package app.volume;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.lite.tera.iplayerbox.R;

import viewutil.ViewLookup;

/**
 * The volume bar included as layout_volume in the player layouts: its LinearLayout root and the
 * pb_value level bar.
 */
public final class VolumeLayoutBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ProgressBar progressBar;

	public VolumeLayoutBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar) {
		this.root = root;
		this.progressBar = progressBar;
	}

	@NonNull
	public static VolumeLayoutBinding bind(@NonNull View view) {
		ProgressBar progressBar = ViewLookup.findChildViewById(R.id.pb_value, view);
		// A layout without pb_value fails here, naming the missing resource, instead of leaving a
		// null field.
		if (progressBar == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pb_value));
		}
		// The cast throws ClassCastException if the given view is not a LinearLayout.
		return new VolumeLayoutBinding((LinearLayout) view, progressBar);
	}
}
