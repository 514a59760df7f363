/*
 * Shows the page in a WebView that is created and added to the layout in code. The binding, the
 * URL and the WebView each come lazily from WebViewFactory under indexes 0, 1 and 2 and are typed
 * Any, so each use casts them. The progress bar follows the chrome client. Back steps through the
 * page history before it leaves.
 */
package com.quadevik.player.app.act

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.LoadingImageBinding
import app.lite.ui.WebDownloadListener
import app.lite.ui.WebViewFactory
import com.quadevik.player.app.base.EmptyMvpActivity

/** A web page (extra "data_url") with a progress bar; downloads go to an outside browser. */
class LpWebViewActivityLite : EmptyMvpActivity() {
    /**
     * lazy accepts the factory object itself as its initializer.
     */
    private val binding by lazy(WebViewFactory(this, 0))
    private val url by lazy(WebViewFactory(this, 1))
    private val webView by lazy(WebViewFactory(this, 2))

    override fun initView() {
        val b = binding as LoadingImageBinding
        val web = webView as WebView
        setContentView(b.root)
        // The WebView is created by the factory, not inflated, so it only appears once it is added
        // here.
        b.frame.addView(web)
        // The header image acts as the close button.
        b.image.setOnClickListener { finish() }
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView.
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                b.progress.progress = newProgress
                // The bar hides once loading reaches 100.
                b.progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        web.setDownloadListener(WebDownloadListener(this))
    }

    /**
     * With no URL, nothing is loaded and the page stays blank.
     */
    override fun initData() {
        (url as String?)?.let { (webView as WebView).loadUrl(it) }
    }

    override fun onBackPressed() {
        val web = webView as WebView
        if (web.canGoBack()) web.goBack() else super.onBackPressed()
    }

    companion object {
        const val classInit = 0
        const val DEFAULT_VALUE = ""
    }
}
