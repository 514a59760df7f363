/*
 * Builds the parts of a DownloadFragment on demand as a Kotlin Function0, and the kind given at
 * construction chooses what invoke returns. Kind 0 inflates the download list layout and wraps its
 * views in an IconRowBinding. Kind 1 makes a DownloadPageController, kind 2 makes a
 * LocalVideoPanel, and every other kind returns the fragment's current state cast to
 * DownloadState. Kind 2 gives the panel a new factory of kind 3, which reaches the default branch,
 * so the panel reads the fragment's state each time it calls it instead of a value captured at
 * creation.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.player.app.widget.LexendTextView;
import com.lite.tera.iplayerbox.R;

import kotlin.jvm.functions.Function0;

import app.databinding.IconRowBinding;
import viewutil.ViewLookup;

public final class DownloadListBindingFactory implements Function0 {
    public final int kind;
    public final DownloadFragment owner;

    public DownloadListBindingFactory(DownloadFragment downloadFragment, int i) {
        this.kind = i;
        this.owner = downloadFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so kind 0 must run while it is attached.
                View inflate = LayoutInflater.from(this.owner.requireContext()).inflate(R.layout.fragment_download_list, null, false);
                // i tracks the id of the view being looked up, for the error message below
                int i = R.id.iv_back;
                ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.iv_back, inflate);
                if (imageView != null) {
                    i = R.id.layout_container;
                    FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_container, inflate);
                    if (frameLayout != null) {
                        i = R.id.layout_no_empty;
                        LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_no_empty, inflate);
                        if (linearLayout != null) {
                            i = R.id.layout_tab;
                            LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildViewById(R.id.layout_tab, inflate);
                            if (linearLayout2 != null) {
                                i = R.id.tv_downloaded_label;
                                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.tv_downloaded_label, inflate);
                                if (textView != null) {
                                    i = R.id.tv_downloading_label;
                                    TextView textView2 = (TextView) ViewLookup.findChildViewById(R.id.tv_downloading_label, inflate);
                                    if (textView2 != null) {
                                        i = R.id.tv_title;
                                        LexendTextView lexendTextView = (LexendTextView) ViewLookup.findChildViewById(R.id.tv_title, inflate);
                                        if (lexendTextView != null) {
                                            // Reached only when all seven lookups succeed; the
                                            // root is cast to ConstraintLayout, so the layout's
                                            // root element must be one.
                                            return new IconRowBinding((ConstraintLayout) inflate, imageView, frameLayout, linearLayout, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                return new DownloadPageController(this.owner);
            case 2:
                // Example: invoking that kind 3 factory later returns owner.state as it is at that
                // moment, not as it was when the panel was made.
                return new LocalVideoPanel(this.owner, new DownloadListBindingFactory(this.owner, 3));
            default:
                // The cast throws ClassCastException if state holds anything other than a
                // DownloadState.
                return (DownloadState) this.owner.state;
        }
    }
}
