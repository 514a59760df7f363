/*
 * Keeps ten references: a ConstraintLayout root, an EditText input, a back ImageView, two
 * TextViews and five LexendTextViews, all set once by the constructor.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.widget.LexendTextView;

public final class SearchFormBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final EditText input;

	@NonNull
	public final ImageView ivBack;

	/**
	 * tvConfirm and tvErrorHint are both TextView and adjacent in the constructor, so their order
	 * matters.
	 */
	@NonNull
	public final TextView tvConfirm;

	@NonNull
	public final TextView tvErrorHint;

	/**
	 * lexendA through lexendD and tvTitle are five LexendTextView fields, and one passed in the
	 * wrong slot still compiles.
	 */
	@NonNull
	public final LexendTextView lexendA;

	@NonNull
	public final LexendTextView lexendB;

	@NonNull
	public final LexendTextView lexendC;

	@NonNull
	public final LexendTextView lexendD;

	@NonNull
	public final LexendTextView tvTitle;

	public SearchFormBinding(
			@NonNull ConstraintLayout root,
			@NonNull EditText input,
			@NonNull ImageView ivBack,
			@NonNull TextView tvConfirm,
			@NonNull TextView tvErrorHint,
			@NonNull LexendTextView lexendA,
			@NonNull LexendTextView lexendB,
			@NonNull LexendTextView lexendC,
			@NonNull LexendTextView lexendD,
			@NonNull LexendTextView tvTitle) {
		this.root = root;
		this.input = input;
		this.ivBack = ivBack;
		this.tvConfirm = tvConfirm;
		this.tvErrorHint = tvErrorHint;
		this.lexendA = lexendA;
		this.lexendB = lexendB;
		this.lexendC = lexendC;
		this.lexendD = lexendD;
		this.tvTitle = tvTitle;
	}
}
