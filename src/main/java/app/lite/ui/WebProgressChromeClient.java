/*
 * WebChromeClient that copies page-load progress, which WebChromeClient reports from 0 to 100,
 * into the progress bar of a LoadingImageBinding after the superclass handler runs.
 */
package app.lite.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.databinding.LoadingImageBinding;

public final class WebProgressChromeClient extends WebChromeClient {
    public final LoadingImageBinding binding;

    public WebProgressChromeClient(LoadingImageBinding loadingImageBinding) {
        this.binding = loadingImageBinding;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        this.binding.progress.setProgress(progress);
    }
}
