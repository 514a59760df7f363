/*
 * Stores a FrameLayout root, one LinearLayout and six TextViews named label1 to label6, all set
 * once by the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LabelGridBinding {
	@NonNull
	public final FrameLayout root;

	@NonNull
	public final LinearLayout row;

	@NonNull
	public final TextView label1;

	@NonNull
	public final TextView label2;

	@NonNull
	public final TextView label3;

	@NonNull
	public final TextView label4;

	@NonNull
	public final TextView label5;

	@NonNull
	public final TextView label6;

	/**
	 * The six TextView parameters map to label1 through label6 purely by position, so a caller
	 * passing them in another order silently relabels the fields.
	 */
	public LabelGridBinding(
			@NonNull FrameLayout root,
			@NonNull LinearLayout row,
			@NonNull TextView label1,
			@NonNull TextView label2,
			@NonNull TextView label3,
			@NonNull TextView label4,
			@NonNull TextView label5,
			@NonNull TextView label6) {
		this.root = root;
		this.row = row;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
		this.label6 = label6;
	}
}
