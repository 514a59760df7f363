/*
 * Serves a CloudFileDialog in two ways, chosen by the kind value. Kind 0 inflates the
 * dialog_video_sr_more layout and returns a RotatingItemBinding, throwing if any required child is
 * missing. Any other kind removes the host file's task from the DownloadQueue singleton and
 * returns Unit. The host supplies the context for inflation and the file whose ID names the task.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.RotatingItemBinding;
import app.download2.DownloadQueue;
import viewutil.ViewLookup;

import com.quadevik.player.app.widget.ItemRotationImageView;
import com.lite.tera.iplayerbox.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so the same class can serve both as a lazy binding supplier and as a plain
 * action callback.
 */
public final class MoreDialogBinder implements Function0 {
    /**
     * Read on every invoke(), so the host's context and file must be set before the supplier or
     * action runs.
     */
    public final CloudFileDialog host;
    public final int kind;

    /**
     * kind 0 means build the binding; every other value means remove the download task.
     */
    public MoreDialogBinder(CloudFileDialog cloudFileDialog, int i) {
        this.kind = i;
        this.host = cloudFileDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflated detached from any parent, so the caller decides where the root is
                // attached.
                View inflate = LayoutInflater.from(this.host.context).inflate(R.layout.dialog_video_sr_more, (ViewGroup) null, false);
                // i always holds the ID of the view currently being looked up, which is what the
                // error message reports if that lookup fails.
                int i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.iv_close, inflate);
                if (imageView != null) {
                    i = R.id.iv_cover;
                    ImageView imageView2 = (ImageView) ViewLookup.findChildViewById(R.id.iv_cover, inflate);
                    if (imageView2 != null) {
                        i = R.id.iv_download;
                        ItemRotationImageView itemRotationImageView = (ItemRotationImageView) ViewLookup.findChildViewById(R.id.iv_download, inflate);
                        if (itemRotationImageView != null) {
                            i = R.id.iv_personal_lock;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.iv_personal_lock, inflate);
                            // The personal-lock and report icons are looked up as
                            // AppCompatImageView, so the layout must declare those views with a
                            // compatible type.
                            if (appCompatImageView != null) {
                                i = R.id.iv_report;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewLookup.findChildViewById(R.id.iv_report, inflate);
                                if (appCompatImageView2 != null) {
                                    i = R.id.layout_add2personal;
                                    FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_add2personal, inflate);
                                    if (frameLayout != null) {
                                        i = R.id.layout_download;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_download, inflate);
                                        if (frameLayout2 != null) {
                                            i = R.id.layout_report;
                                            FrameLayout frameLayout3 = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_report, inflate);
                                            if (frameLayout3 != null) {
                                                i = R.id.tv_download;
                                                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.tv_download, inflate);
                                                if (textView != null) {
                                                    i = R.id.tv_personal_lock;
                                                    TextView textView2 = (TextView) ViewLookup.findChildViewById(R.id.tv_personal_lock, inflate);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_title;
                                                        TextView textView3 = (TextView) ViewLookup.findChildViewById(R.id.tv_title, inflate);
                                                        if (textView3 != null) {
                                                            i = R.id.view_line;
                                                            View findViewByIdRecursive = ViewLookup.findChildViewById(R.id.view_line, inflate);
                                                            if (findViewByIdRecursive != null) {
                                                                // Unlike the other dialog layouts, this root is cast
                                                                // to LinearLayout.
                                                                return new RotatingItemBinding((LinearLayout) inflate, imageView, imageView2, itemRotationImageView, appCompatImageView, frameLayout, frameLayout2, frameLayout3, textView, textView2, textView3, findViewByIdRecursive);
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
                // Reached only if some lookup returned null; for example, a missing tv_title
                // leaves i as R.id.tv_title, and the message names that resource.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Default branch has no view work; it only acts on the shared download queue.
                DownloadQueue downloadQueue2 = DownloadQueue.INSTANCE;
                String id2 = this.host.file.getId();
                // A null file ID is replaced by an empty string so that removeTask is never given
                // null.
                if (id2 == null) {
                    id2 = "";
                }
                downloadQueue2.removeTask(id2);
                // Returns Unit so the branch fits Function0's contract when used as an action.
                return Unit.INSTANCE;
        }
    }
}
