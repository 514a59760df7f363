package download;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the landing page's header (icd_view_head of activity_share_receive): the hot and
 * recent tabs, their list, "view all" and the premium banner. Built by ShareReceiveSupplier kind 5.
 */
public final class DownloadMoreBinding {
    public final LinearLayout root;
    public final FrameLayout layoutHot;
    public final FrameLayout layoutRecently;
    public final FrameLayout layoutTop;
    public final CardView layoutVipBanner;
    public final RecyclerView recyclerView;
    public final TextView tvViewall;

    public DownloadMoreBinding(LinearLayout root, FrameLayout layoutHot, FrameLayout layoutRecently, FrameLayout layoutTop,
                               CardView layoutVipBanner, RecyclerView recyclerView, TextView tvViewall) {
        this.root = root;
        this.layoutHot = layoutHot;
        this.layoutRecently = layoutRecently;
        this.layoutTop = layoutTop;
        this.layoutVipBanner = layoutVipBanner;
        this.recyclerView = recyclerView;
        this.tvViewall = tvViewall;
    }
}
