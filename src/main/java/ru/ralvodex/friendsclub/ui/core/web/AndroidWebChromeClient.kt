/*
 * Adapts WebChromeClient to two lambdas: page progress goes to onProgressChangedAction after the
 * base class has handled it, and a file chooser request is answered with whatever showFileChooser
 * returns.
 */
package ru.ralvodex.friendsclub.ui.core.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A class that manage web events that have visual representations.
 * - Represent progress loading of web page;
 * - Select file in a [WebView];
 */
class AndroidWebChromeClient(
    private val showFileChooser: (
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) -> Boolean,
    private val onProgressChangedAction: (newProgress: Int) -> Unit,
) : WebChromeClient() {

    /**
     * The progress-only constructor supplies a chooser that returns false, which tells the WebView
     * the request was not handled, so no file picker opens.
     */
    constructor(progressChangedAction: (newProgress: Int) -> Unit) : this(
        { _, _ -> false },
        progressChangedAction
    )

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onProgressChangedAction.invoke(newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean =
        showFileChooser.invoke(filePathCallback, fileChooserParams)


    private companion object {
        private const val INITIAL_VALUE = 0
    }
}
