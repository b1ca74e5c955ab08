/*
 * Adapts WebViewClient callbacks into optional lambdas, so a screen can observe page start, page
 * finish, load errors and SSL errors without subclassing. Only the URL-override lambda is
 * required.
 */
package com.selsalix.ui_scan_and_go.webpay

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import timber.log.Timber

internal class ScanGoWebViewClient(
    private val onPageStartedCallback: ((String) -> Unit)?,
    private val onPageFinishedCallback: ((String) -> Unit)?,
    private val onReceivedErrorCallback: (() -> Unit)?,
    private val onSslErrorCallback: ((SslErrorHandler) -> Unit)?,
    private val shouldOverrideCallback: (Uri?) -> Boolean,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        onPageFinishedCallback?.invoke(url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Unlike the other overrides, this one calls super before forwarding the URL.
        super.onPageStarted(view, url, favicon)
        onPageStartedCallback?.invoke(url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        onReceivedErrorCallback?.invoke()
    }

    /**
     * Both this request-based error callback and the older code-based one feed the same
     * no-argument callback, so listeners cannot tell them apart or see which URL failed.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Timber.d("error = $error")
        onReceivedErrorCallback?.invoke()
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Timber.d("$error")
        onSslErrorCallback?.invoke(handler)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true stops the WebView from loading the URL; a null request passes a null Uri
        // to the callback.
        return shouldOverrideCallback(request?.url)
    }
}
