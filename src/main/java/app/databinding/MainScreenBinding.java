package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.widget.LexendTextView;
import com.quadevik.player.app.widget.ShadowLayout;
import com.quadevik.player.app.widget.SubsClipFrameLayout;

/**
 * Holds thirty-four view references for one screen, all final and set once in the constructor.
 * Nothing here rebinds or clears them.
 */
public final class MainScreenBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final ImageView image;

	/**
	 * clipFrame uses an app-specific layout type rather than FrameLayout, so its own methods stay
	 * reachable without a cast.
	 */
	@NonNull
	public final SubsClipFrameLayout clipFrame;

	@NonNull
	public final FrameLayout frameA;

	@NonNull
	public final FrameLayout frameB;

	@NonNull
	public final FrameLayout frameC;

	@NonNull
	public final FrameLayout frameD;

	@NonNull
	public final FrameLayout frameE;

	/**
	 * panel is a second ConstraintLayout besides root. Passing the two swapped would bind the
	 * screen's top view to the wrong field.
	 */
	@NonNull
	public final ConstraintLayout panel;

	@NonNull
	public final View viewA;

	@NonNull
	public final View viewB;

	@NonNull
	public final ScrollView scroll;

	@NonNull
	public final ShadowLayout shadow;

	@NonNull
	public final View viewC;

	@NonNull
	public final View viewD;

	@NonNull
	public final View viewE;

	@NonNull
	public final View viewF;

	@NonNull
	public final TextView textA;

	@NonNull
	public final TextView textB;

	@NonNull
	public final TextView textC;

	@NonNull
	public final TextView textD;

	@NonNull
	public final TextView textE;

	/**
	 * lexendA sits between textE and textF in both the field and the parameter order. Keep the two
	 * lists aligned when adding views.
	 */
	@NonNull
	public final LexendTextView lexendA;

	@NonNull
	public final TextView textF;

	@NonNull
	public final TextView textG;

	@NonNull
	public final TextView textH;

	@NonNull
	public final TextView textI;

	@NonNull
	public final TextView textJ;

	@NonNull
	public final TextView textK;

	@NonNull
	public final LexendTextView lexendB;

	@NonNull
	public final LexendTextView lexendC;

	@NonNull
	public final TextView textL;

	@NonNull
	public final View viewG;

	/**
	 * Thirty-four parameters, many of the same type: TextView alone appears twelve times and View
	 * seven. A shuffled call still compiles, so follow the field order exactly.
	 */
	public MainScreenBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView icon,
			@NonNull ImageView image,
			@NonNull SubsClipFrameLayout clipFrame,
			@NonNull FrameLayout frameA,
			@NonNull FrameLayout frameB,
			@NonNull FrameLayout frameC,
			@NonNull FrameLayout frameD,
			@NonNull FrameLayout frameE,
			@NonNull ConstraintLayout panel,
			@NonNull View viewA,
			@NonNull View viewB,
			@NonNull ScrollView scroll,
			@NonNull ShadowLayout shadow,
			@NonNull View viewC,
			@NonNull View viewD,
			@NonNull View viewE,
			@NonNull View viewF,
			@NonNull TextView textA,
			@NonNull TextView textB,
			@NonNull TextView textC,
			@NonNull TextView textD,
			@NonNull TextView textE,
			@NonNull LexendTextView lexendA,
			@NonNull TextView textF,
			@NonNull TextView textG,
			@NonNull TextView textH,
			@NonNull TextView textI,
			@NonNull TextView textJ,
			@NonNull TextView textK,
			@NonNull LexendTextView lexendB,
			@NonNull LexendTextView lexendC,
			@NonNull TextView textL,
			@NonNull View viewG) {
		this.root = root;
		this.icon = icon;
		this.image = image;
		this.clipFrame = clipFrame;
		this.frameA = frameA;
		this.frameB = frameB;
		this.frameC = frameC;
		this.frameD = frameD;
		this.frameE = frameE;
		this.panel = panel;
		this.viewA = viewA;
		this.viewB = viewB;
		this.scroll = scroll;
		this.shadow = shadow;
		this.viewC = viewC;
		this.viewD = viewD;
		this.viewE = viewE;
		this.viewF = viewF;
		this.textA = textA;
		this.textB = textB;
		this.textC = textC;
		this.textD = textD;
		this.textE = textE;
		this.lexendA = lexendA;
		this.textF = textF;
		this.textG = textG;
		this.textH = textH;
		this.textI = textI;
		this.textJ = textJ;
		this.textK = textK;
		this.lexendB = lexendB;
		this.lexendC = lexendC;
		this.textL = textL;
		this.viewG = viewG;
	}
}
