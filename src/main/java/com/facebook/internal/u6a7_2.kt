package com.facebook.internal

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.BrowserController

/**
 * A screen's WebViewClient, one job per kind. Kind 1: the in-app browser (target BrowserController):
 * each page start is noted (network state, page URL), and every request and loaded resource of the
 * page goes to the controller's video finder; the WebView loads them itself.
 */
class u6a7_2(@JvmField val target: Any, @JvmField val kind: Int) : WebViewClient() {
    @Volatile private var pageUrl = ""

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageUrl = url
        (target as BrowserController).updateNetworkState()
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        (target as BrowserController).videoFinder.onPageRequest(pageUrl, request.url.toString(), request.requestHeaders ?: emptyMap())
        return null
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        (target as BrowserController).videoFinder.onPageRequest(pageUrl, url, emptyMap())
    }
}
