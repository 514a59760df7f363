package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.widget.LexendTextView;

/**
 * input is the one EditText held here, and its text is read through this field.
 */
public final class SearchFormBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final EditText input;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	@NonNull
	public final LexendTextView lexendA;

	@NonNull
	public final LexendTextView lexendB;

	@NonNull
	public final LexendTextView lexendC;

	@NonNull
	public final LexendTextView lexendD;

	@NonNull
	public final LexendTextView lexendE;

	/**
	 * Two TextView and five LexendTextView parameters follow each other. Any reordering within a
	 * type still compiles, so keep calls in field order.
	 */
	public SearchFormBinding(
			@NonNull ConstraintLayout root,
			@NonNull EditText input,
			@NonNull ImageView icon,
			@NonNull TextView textA,
			@NonNull TextView textB,
			@NonNull LexendTextView lexendA,
			@NonNull LexendTextView lexendB,
			@NonNull LexendTextView lexendC,
			@NonNull LexendTextView lexendD,
			@NonNull LexendTextView lexendE) {
		this.root = root;
		this.input = input;
		this.icon = icon;
		this.textA = textA;
		this.textB = textB;
		this.lexendA = lexendA;
		this.lexendB = lexendB;
		this.lexendC = lexendC;
		this.lexendD = lexendD;
		this.lexendE = lexendE;
	}
}
