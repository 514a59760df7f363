/*
 * Collects the views of a player control overlay into one holder of final references. The holder
 * is built either straight from the constructor or by bind, which looks each required view up
 * under a given root. bind walks a fixed list of ids in order, stops at the first lookup that
 * returns null, and throws an exception that names that id. Only when every lookup succeeds does
 * bind call the constructor. The layouts layout_right_btn and layout_title must be found for bind
 * to succeed, yet no field keeps them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewutil.ViewLookup;

import com.quadevik.player.app.widget.CircleProgressView;
import com.lite.tera.iplayerbox.R;

public final class PlayerControlsBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, so bind fails with a
     * ClassCastException when the root is of another type.
     */
    public final ConstraintLayout root;

    /**
     * Found under R.id.cp_loading. It is the first view bind looks for, so a root that lacks it
     * reports cp_loading even if later views are missing too.
     */
    public final CircleProgressView cpLoading;

    public final ImageView ivAddPrivate;

    public final ImageView ivBack;

    public final ImageView ivDownload;

    public final ImageView ivMenu;

    public final ImageView ivNext;

    public final ImageView ivPlayPause;

    public final ImageView ivReport;

    public final ImageView ivRotate;

    public final ImageView ivVip;

    /**
     * Looked up under R.id.layout_btns, a name that differs from this field's.
     */
    public final FrameLayout buttonsLayout;

    /**
     * Looked up under R.id.layout_ctr_loading; the constructor calls this argument loadingLayout.
     */
    public final FrameLayout layoutCtrLoading;

    public final SeekBar seekBar;

    public final TextView tvAddPrivateHint;

    /**
     * Found under R.id.tv_multiple and passed to the constructor as multipleText.
     */
    public final TextView tvMultiple;

    /**
     * timeText comes from R.id.tv_time and timeTotalText from R.id.tv_time_total. Both are
     * TextViews passed side by side, so only their order keeps them apart.
     */
    public final TextView timeText;

    public final TextView timeTotalText;

    public final TextView tvTitle;

    /**
     * Parameter names differ from field names, for example loadingView is stored as cpLoading and
     * backButton as ivBack. Nine ImageViews and five TextViews are passed by position, so a
     * reordered call still compiles and stores views in the wrong fields. The references are
     * stored as given with no null checks; only the bind path ensures that none is null.
     */
    public PlayerControlsBinding(ConstraintLayout rootView,
            CircleProgressView loadingView, ImageView addPrivateButton,
            ImageView backButton, ImageView downloadButton,
            ImageView menuButton, ImageView nextButton,
            ImageView playPauseButton, ImageView reportButton,
            ImageView rotateButton, ImageView vipButton,
            FrameLayout buttonsLayout, FrameLayout loadingLayout,
            SeekBar seekBar, TextView addPrivateHint,
            TextView multipleText, TextView timeText,
            TextView timeTotalText, TextView titleText) {
        this.root = rootView;
        this.cpLoading = loadingView;
        this.ivAddPrivate = addPrivateButton;
        this.ivBack = backButton;
        this.ivDownload = downloadButton;
        this.ivMenu = menuButton;
        this.ivNext = nextButton;
        this.ivPlayPause = playPauseButton;
        this.ivReport = reportButton;
        this.ivRotate = rotateButton;
        this.ivVip = vipButton;
        this.buttonsLayout = buttonsLayout;
        this.layoutCtrLoading = loadingLayout;
        this.seekBar = seekBar;
        this.tvAddPrivateHint = addPrivateHint;
        this.tvMultiple = multipleText;
        this.timeText = timeText;
        this.timeTotalText = timeTotalText;
        this.tvTitle = titleText;
    }

    /**
     * 주어진 루트 뷰에서 필요한 뷰를 찾아 바인딩을 만든다.
     * 누락된 뷰가 있으면 NullPointerException을 던진다.
     *
     * @param rootView
     * 바인딩할 루트 뷰.
     * @return 생성된 바인딩.
     */
    public static PlayerControlsBinding bind(View rootView) {
        // id is set to each resource id just before its lookup. When a lookup returns null and
        // control leaves the labeled block, the message below can name exactly that view.
        int id;
        // Any exit from this block other than the return means a view was missing. On a null, the
        // nested ifs fall through to the end of the block, and the two layouts checked with break
        // jump to the same point. Both paths lead to the throw below.
        missingId: {
            // Example: if cp_loading and iv_add_private are found but iv_back is not, id holds
            // R.id.iv_back when its check fails. No further lookups run, and the exception names
            // iv_back.
            id = R.id.cp_loading;
            CircleProgressView loadingView = ViewLookup.findChildViewById(R.id.cp_loading,
                    rootView);
            if (loadingView != null) {
                id = R.id.iv_add_private;
                ImageView addPrivateButton = ViewLookup.findChildViewById(R.id.iv_add_private,
                        rootView);
                if (addPrivateButton != null) {
                    id = R.id.iv_back;
                    ImageView backButton = ViewLookup.findChildViewById(R.id.iv_back, rootView);
                    if (backButton != null) {
                        id = R.id.iv_download;
                        ImageView downloadButton = ViewLookup.findChildViewById(R.id.iv_download,
                                rootView);
                        if (downloadButton != null) {
                            id = R.id.iv_menu;
                            ImageView menuButton = ViewLookup.findChildViewById(R.id.iv_menu,
                                    rootView);
                            if (menuButton != null) {
                                id = R.id.iv_next;
                                ImageView nextButton = ViewLookup.findChildViewById(R.id.iv_next,
                                        rootView);
                                if (nextButton != null) {
                                    id = R.id.iv_play_pause;
                                    ImageView playPauseButton = ViewLookup.findChildViewById(R.id.iv_play_pause,
                                            rootView);
                                    if (playPauseButton != null) {
                                        id = R.id.iv_report;
                                        ImageView reportButton = ViewLookup.findChildViewById(R.id.iv_report,
                                                rootView);
                                        if (reportButton != null) {
                                            id = R.id.iv_rotate;
                                            ImageView rotateButton = ViewLookup.findChildViewById(R.id.iv_rotate,
                                                    rootView);
                                            if (rotateButton != null) {
                                                id = R.id.iv_vip;
                                                ImageView vipButton = ViewLookup.findChildViewById(R.id.iv_vip,
                                                        rootView);
                                                if (vipButton != null) {
                                                    id = R.id.layout_btns;
                                                    FrameLayout buttonsLayout = ViewLookup.findChildViewById(R.id.layout_btns,
                                                            rootView);
                                                    if (buttonsLayout != null) {
                                                        id = R.id.layout_ctr_loading;
                                                        FrameLayout loadingLayout = ViewLookup.findChildViewById(R.id.layout_ctr_loading,
                                                                rootView);
                                                        if (loadingLayout != null) {
                                                            // layout_right_btn and layout_title are required
                                                            // like the others but never passed to the
                                                            // constructor. Removing either from the layout makes
                                                            // bind throw even though no field refers to it.
                                                            id = R.id.layout_right_btn;
                                                            LinearLayout layoutRightBtn = ViewLookup.findChildViewById(R.id.layout_right_btn,
                                                                    rootView);
                                                            // This explicit break has the same effect as the
                                                            // fall-through used for the other views: it skips
                                                            // the return and reaches the throw while id still
                                                            // holds this view's id.
                                                            if (layoutRightBtn == null) {
                                                                break missingId;
                                                            }

                                                            id = R.id.layout_title;
                                                            LinearLayout layoutTitle = ViewLookup.findChildViewById(R.id.layout_title,
                                                                    rootView);
                                                            if (layoutTitle == null) {
                                                                break missingId;
                                                            }

                                                            id = R.id.seek_bar;
                                                            SeekBar seekBar = ViewLookup.findChildViewById(R.id.seek_bar,
                                                                    rootView);
                                                            if (seekBar != null) {
                                                                id = R.id.tv_add_private_hint;
                                                                TextView addPrivateHint = ViewLookup.findChildViewById(R.id.tv_add_private_hint,
                                                                        rootView);
                                                                if (addPrivateHint != null) {
                                                                    id = R.id.tv_multiple;
                                                                    TextView multipleText = ViewLookup.findChildViewById(R.id.tv_multiple,
                                                                            rootView);
                                                                    if (multipleText != null) {
                                                                        id = R.id.tv_time;
                                                                        TextView timeText = ViewLookup.findChildViewById(R.id.tv_time,
                                                                                rootView);
                                                                        if (timeText != null) {
                                                                            id = R.id.tv_time_total;
                                                                            TextView timeTotalText = ViewLookup.findChildViewById(R.id.tv_time_total,
                                                                                    rootView);
                                                                            if (timeTotalText != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView titleText = ViewLookup.findChildViewById(R.id.tv_title,
                                                                                        rootView);
                                                                                if (titleText != null) {
                                                                                    // Reached only when all twenty lookups returned
                                                                                    // non-null. The eighteen views kept here, plus the
                                                                                    // root cast to ConstraintLayout, fill the
                                                                                    // constructor's nineteen arguments in their declared
                                                                                    // order.
                                                                                    return new PlayerControlsBinding((ConstraintLayout) rootView,
                                                                                            loadingView, addPrivateButton, backButton, downloadButton,
                                                                                            menuButton, nextButton, playPauseButton, reportButton,
                                                                                            rotateButton, vipButton, buttonsLayout, loadingLayout,
                                                                                            seekBar, addPrivateHint, multipleText, timeText, timeTotalText,
                                                                                            titleText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing view, and later ids are never checked.
        // Restoring one missing view can therefore bring up the next one on the following call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
