/*
 * Holds the six views of a card layout, each set once by the constructor and never reassigned;
 * nothing here inflates or looks up views, so the caller must supply every one.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardImageBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final FrameLayout adContainer;

	@NonNull
	public final ImageView ivCloseLeft;

	@NonNull
	public final ImageView ivCloseRight;

	@NonNull
	public final TextView countdownText;

	@NonNull
	public final CardView vCountDown;

	public CardImageBinding(
			@NonNull ConstraintLayout root,
			@NonNull FrameLayout frame,
			@NonNull ImageView imageA,
			@NonNull ImageView imageB,
			@NonNull TextView text,
			@NonNull CardView card) {
		this.root = root;
		// The parameter names differ from the fields: frame becomes adContainer, imageA
		// ivCloseLeft and imageB ivCloseRight, and since both images are ImageView, swapping them
		// still compiles.
		this.adContainer = frame;
		this.ivCloseLeft = imageA;
		this.ivCloseRight = imageB;
		this.countdownText = text;
		this.vCountDown = card;
	}
}
