/*
 * Lazily builds values for LpWebViewActivityLite, chosen by switchIndex. Index 0 inflates
 * activity_webview and binds its back button, progress bar and container into a
 * LoadingImageBinding, index 1 reads the data_url intent extra, and any other index creates a new
 * WebView on the activity. Each invoke builds a fresh result.
 */
package app.lite.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quadevik.player.app.act.LpWebViewActivityLite;
import com.lite.tera.iplayerbox.R;

import kotlin.jvm.functions.Function0;

import app.databinding.LoadingImageBinding;
import viewutil.ViewLookup;

public final class WebViewFactory implements Function0 {
    public final int switchIndex;
    public final LpWebViewActivityLite activity;

    public WebViewFactory(LpWebViewActivityLite lpWebViewActivityLite, int n) {
        this.switchIndex = n;
        this.activity = lpWebViewActivityLite;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                Activity lpWebViewActivityLite = this.activity;
                int i = LpWebViewActivityLite.classInit;
                View inflate = lpWebViewActivityLite.getLayoutInflater().inflate(R.layout.activity_webview, null, false);
                // i2 tracks the id being checked, so a failed lookup leaves that id for the error
                // message.
                int i2 = R.id.iv_back;
                ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.iv_back, inflate);
                if (imageView != null) {
                    i2 = R.id.pb;
                    ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(R.id.pb, inflate);
                    if (progressBar != null) {
                        i2 = R.id.webview_container;
                        FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.webview_container, inflate);
                        if (frameLayout != null) {
                            // The root is cast to FrameLayout, so activity_webview needs one at
                            // its top.
                            return new LoadingImageBinding((FrameLayout) inflate, imageView, progressBar, frameLayout);
                        }
                    }
                }
                // Reached only when a required child is missing; for example, a missing progress
                // bar leaves i2 at R.id.pb, and the message names that resource.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                Activity lpWebViewActivityLite2 = this.activity;
                int i3 = LpWebViewActivityLite.classInit;
                // Returns null when the intent has no data_url extra, so callers must check for
                // it.
                return lpWebViewActivityLite2.getIntent().getStringExtra("data_url");
            default:
                int i4 = LpWebViewActivityLite.classInit;
                // Handles every index except 0 and 1, building a WebView on the activity's
                // context.
                return new WebView(this.activity);
        }
    }
}
