/*
 * Holds the views of a panel with a week option and a lifetime option, each with its own
 * FrameLayout and a pair of LexendTextView price and description labels. It also holds a close
 * icon, a continue label, a divider View ttLine and the text views tvPp and tvTos.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.player.app.widget.LexendTextView;

public final class DetailPanelBinding {
    public final FrameLayout root;

    public final ImageView ivClose;

    public final FrameLayout layoutSubLifetime;

    public final FrameLayout layoutSubWeek;

    public final View ttLine;

    public final TextView tvContinue;

    public final LexendTextView tvLifetimeDesc;

    public final LexendTextView tvLifetimePrice;

    public final TextView tvPp;

    public final TextView tvTos;

    public final LexendTextView tvWeekPrice;

    public final LexendTextView tvWeekDesc;

    /**
     * The pairs are passed in different orders: lifetime passes description before price, but week
     * passes price before description, so callers must follow the parameter list rather than a
     * pattern.
     */
    public DetailPanelBinding(FrameLayout root, ImageView ivClose,
            FrameLayout layoutSubLifetime, FrameLayout layoutSubWeek,
            View ttLine, TextView tvContinue, LexendTextView tvLifetimeDesc,
            LexendTextView tvLifetimePrice, TextView tvPp,
            TextView tvTos, LexendTextView tvWeekPrice,
            LexendTextView tvWeekDesc) {
        this.root = root;
        this.ivClose = ivClose;
        this.layoutSubLifetime = layoutSubLifetime;
        this.layoutSubWeek = layoutSubWeek;
        this.ttLine = ttLine;
        this.tvContinue = tvContinue;
        this.tvLifetimeDesc = tvLifetimeDesc;
        this.tvLifetimePrice = tvLifetimePrice;
        this.tvPp = tvPp;
        this.tvTos = tvTos;
        this.tvWeekPrice = tvWeekPrice;
        this.tvWeekDesc = tvWeekDesc;
    }
}
