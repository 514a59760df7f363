/*
 * Holds thirty-four view references for a screen rooted at a ConstraintLayout, including a
 * ScrollView, all set once through a constructor that takes them in field order. Some views keep
 * app widget types, SubsClipFrameLayout, ShadowLayout and LexendTextView, so their own methods
 * need no cast.
 */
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

public final class MainScreenBinding {
	@NonNull
	public final ConstraintLayout root;

	/**
	 * ivBack and ivVip are both ImageView and sit next to each other, so swapping their arguments
	 * still compiles.
	 */
	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final ImageView ivVip;

	/**
	 * layoutDeadline uses an app-specific layout type rather than FrameLayout, so its own methods stay
	 * reachable without a cast.
	 */
	@NonNull
	public final SubsClipFrameLayout layoutDeadline;

	/**
	 * layoutNoAd through layoutVideoAcc are five FrameLayout fields in a row, and each is matched
	 * to its argument only by position.
	 */
	@NonNull
	public final FrameLayout layoutNoAd;

	@NonNull
	public final FrameLayout layoutSubLifetime;

	@NonNull
	public final FrameLayout layoutSubWeek;

	@NonNull
	public final FrameLayout layoutSubYear;

	@NonNull
	public final FrameLayout layoutVideoAcc;

	/**
	 * layoutVip is a ConstraintLayout like root, so root and layoutVip can also be confused at the
	 * call site.
	 */
	@NonNull
	public final ConstraintLayout layoutVip;

	/**
	 * markLine, phLine, the four views from tBg to ttLine1 and vDBase are typed plain View, so
	 * only base View methods apply to them without a cast.
	 */
	@NonNull
	public final View markLine;

	@NonNull
	public final View phLine;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final ShadowLayout sdBottom;

	@NonNull
	public final View tBg;

	@NonNull
	public final View tBgTline;

	@NonNull
	public final View ttLine;

	@NonNull
	public final View ttLine1;

	/**
	 * From tvAutoPrice to tvDeadline2 five TextViews run back to back, and tvPp through tvTos1 six
	 * more; within each run, only argument order decides which field gets which view.
	 */
	@NonNull
	public final TextView tvAutoPrice;

	@NonNull
	public final TextView tvAutoPrice2;

	@NonNull
	public final TextView tvContinue;

	@NonNull
	public final TextView tvDeadline;

	@NonNull
	public final TextView tvDeadline2;

	/**
	 * tvLifetime sits between tvDeadline2 and tvPp in both the field and the parameter order. Keep the two
	 * lists aligned when adding views.
	 */
	@NonNull
	public final LexendTextView tvLifetime;

	@NonNull
	public final TextView tvPp;

	@NonNull
	public final TextView tvPp1;

	@NonNull
	public final TextView tvRestore;

	@NonNull
	public final TextView tvSubText;

	@NonNull
	public final TextView tvTos;

	@NonNull
	public final TextView tvTos1;

	/**
	 * tvWeek and tvYear are LexendTextView like tvLifetime, so any of the three can be swapped for
	 * another without a compile error.
	 */
	@NonNull
	public final LexendTextView tvWeek;

	@NonNull
	public final LexendTextView tvYear;

	@NonNull
	public final TextView tvYearWeek;

	/**
	 * vDBase is the last parameter; adding a view means adding a field, a parameter and an
	 * assignment in matching positions.
	 */
	@NonNull
	public final View vDBase;

	public MainScreenBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView ivBack,
			@NonNull ImageView ivVip,
			@NonNull SubsClipFrameLayout layoutDeadline,
			@NonNull FrameLayout layoutNoAd,
			@NonNull FrameLayout layoutSubLifetime,
			@NonNull FrameLayout layoutSubWeek,
			@NonNull FrameLayout layoutSubYear,
			@NonNull FrameLayout layoutVideoAcc,
			@NonNull ConstraintLayout layoutVip,
			@NonNull View markLine,
			@NonNull View phLine,
			@NonNull ScrollView scrollView,
			@NonNull ShadowLayout sdBottom,
			@NonNull View tBg,
			@NonNull View tBgTline,
			@NonNull View ttLine,
			@NonNull View ttLine1,
			@NonNull TextView tvAutoPrice,
			@NonNull TextView tvAutoPrice2,
			@NonNull TextView tvContinue,
			@NonNull TextView tvDeadline,
			@NonNull TextView tvDeadline2,
			@NonNull LexendTextView tvLifetime,
			@NonNull TextView tvPp,
			@NonNull TextView tvPp1,
			@NonNull TextView tvRestore,
			@NonNull TextView tvSubText,
			@NonNull TextView tvTos,
			@NonNull TextView tvTos1,
			@NonNull LexendTextView tvWeek,
			@NonNull LexendTextView tvYear,
			@NonNull TextView tvYearWeek,
			@NonNull View vDBase) {
		this.root = root;
		this.ivBack = ivBack;
		this.ivVip = ivVip;
		this.layoutDeadline = layoutDeadline;
		this.layoutNoAd = layoutNoAd;
		this.layoutSubLifetime = layoutSubLifetime;
		this.layoutSubWeek = layoutSubWeek;
		this.layoutSubYear = layoutSubYear;
		this.layoutVideoAcc = layoutVideoAcc;
		this.layoutVip = layoutVip;
		this.markLine = markLine;
		this.phLine = phLine;
		this.scrollView = scrollView;
		this.sdBottom = sdBottom;
		this.tBg = tBg;
		this.tBgTline = tBgTline;
		this.ttLine = ttLine;
		this.ttLine1 = ttLine1;
		this.tvAutoPrice = tvAutoPrice;
		this.tvAutoPrice2 = tvAutoPrice2;
		this.tvContinue = tvContinue;
		this.tvDeadline = tvDeadline;
		this.tvDeadline2 = tvDeadline2;
		this.tvLifetime = tvLifetime;
		this.tvPp = tvPp;
		this.tvPp1 = tvPp1;
		this.tvRestore = tvRestore;
		this.tvSubText = tvSubText;
		this.tvTos = tvTos;
		this.tvTos1 = tvTos1;
		this.tvWeek = tvWeek;
		this.tvYear = tvYear;
		this.tvYearWeek = tvYearWeek;
		this.vDBase = vDBase;
	}
}
