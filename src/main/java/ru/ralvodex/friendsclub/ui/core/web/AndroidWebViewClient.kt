package ru.ralvodex.friendsclub.ui.core.web

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A [WebViewClient] that reports page events through callbacks.
 * - [onPageStarted] and [onPageFinished] get the page url;
 * - [onReceivedError] gets false when the main page failed for lack of a connection, true for
 *   any other failure;
 * - [onReceivedSslError] is called after the page load is cancelled on an SSL error;
 * - [onPageUrlLoading] gets every url the page navigates to. With [interceptUrlLoading] the
 *   WebView does not follow it, otherwise it loads as usual.
 */
open class AndroidWebViewClient(
    private val onPageStarted: (url: String?) -> Unit = {},
    private val onPageFinished: (url: String?) -> Unit = {},
    private val onReceivedError: (isConnected: Boolean) -> Unit = {},
    private val onReceivedSslError: () -> Unit = {},
    private val onPageUrlLoading: (url: Uri) -> Unit = {},
    private val interceptUrlLoading: Boolean = false
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted.invoke(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageFinished.invoke(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed images or scripts of a loaded page are not reported.
        if (request?.isForMainFrame != true) return
        val isConnected = error?.errorCode !in connectionErrors
        onReceivedError.invoke(isConnected)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
        onReceivedSslError.invoke()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        onPageUrlLoading.invoke(url)
        return interceptUrlLoading
    }

    private companion object {
        val connectionErrors = setOf(
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_TIMEOUT
        )
    }
}
