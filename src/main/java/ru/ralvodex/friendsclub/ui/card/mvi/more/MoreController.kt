/*
 * Controller that shows a web page in a WebView with a toolbar, loading spinner and error page,
 * and exposes web and click events as observables for its MorePresenter. WebView client callbacks
 * and click listeners push (index, value) pairs into events, and each observable property filters
 * out one index. render applies a ViewState by comparing it with the previous one kept in
 * stateHolder. The binding getter casts viewBinding, so createViewBinding must run before
 * onRootViewCreated or render touch any view.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.github.ybq.android.spinkit.SpinKitView
import app.ui.more.MoreClickListener
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.MoreControllerBinding
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient

class MoreController :
    ScopedMviController<MoreScreen.ViewState, MoreScreen.View, MorePresenter>(),
    MoreScreen.View {

    /**
     * Its controller is set to this controller at construction; render reaches every view through
     * it, so the first render needs it already set.
     */
    val dispatcher = ViewStateDiffDispatcher().apply { controller = this@MoreController }

    /**
     * Looks up each required child in turn, moving missingId forward before each lookup so the
     * exception names the first absent view. Example: if the error page and spinner are found but
     * the toolbar is missing, the exception names the toolbar's id. The inflated root must be a
     * CoordinatorLayout.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558752, container, false)
        var missingId = 2131362573
        val error = ViewBindings.findChildViewById(view, 2131362573) as ErrorPageView?
        if (error != null) {
            missingId = 2131363022
            val loadingIndicator = ViewBindings.findChildViewById(view, 2131363022) as SpinKitView?
            if (loadingIndicator != null) {
                missingId = 2131363102
                val toolbar = ViewBindings.findChildViewById(view, 2131363102) as Toolbar?
                if (toolbar != null) {
                    missingId = 2131363103
                    val webview = ViewBindings.findChildViewById(view, 2131363103) as WebView?
                    if (webview != null) {
                        return MoreControllerBinding(view as CoordinatorLayout, error, loadingIndicator, toolbar, webview)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> get() = MorePresenter::class.java
    }

    /**
     * Each of these getters calls the filter again over the shared events stream on every access.
     */
    override val webViewClicks: Observable<Uri>
        get() = events.filterMapByIndex(WEB_VIEW_CLICK)

    override val pageStarted: Observable<String>
        get() = events.filterMapByIndex(PAGE_STARTED)

    override val pageFinished: Observable<String>
        get() = events.filterMapByIndex(PAGE_FINISHED)

    override val receivedError: Observable<Boolean>
        get() = events.filterMapByIndex(RECEIVED_ERROR)

    override val receivedSslError: Observable<Unit>
        get() = events.filterEvents(RECEIVED_SSL_ERROR)

    override val closeClicks: Observable<Unit>
        get() = events.filterEvents(CLOSE_CLICK)

    override val retry: Observable<Unit>
        get() = events.filterEvents(RETRY_CLICK)

    val binding: MoreControllerBinding
        get() = viewBinding as MoreControllerBinding

    /**
     * Null URLs from the page callbacks become empty strings. The error callback forwards a
     * Boolean, and SSL errors send Unit with no data.
     */
    val webViewClient = object : AndroidWebViewClient(
        { url -> events.accept(PAGE_STARTED to url.orEmpty()) },
        { url -> events.accept(PAGE_FINISHED to url.orEmpty()) },
        { isConnected -> events.accept(RECEIVED_ERROR to isConnected) },
        { events.accept(RECEIVED_SSL_ERROR to Unit) }
    ) {
        // Returns true only when the URL path contains wallet_fc, which keeps the WebView from
        // loading it. Any other path returns false and loads normally. A null request or URL also
        // returns false and sends no event.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url
            val isWithdraw = url?.path?.contains("wallet_fc") == true
            // Wallet links go to the presenter instead of being loaded in the page.
            if (isWithdraw && url != null) {
                events.accept(Pair(WEB_VIEW_CLICK, url))
            }
            return isWithdraw
        }
    }

    /**
     * The WebView settings turn on JavaScript, DOM storage and script-opened windows and skip the
     * cache, all before the client is attached.
     */
    override fun onRootViewCreated(rootView: View) {
        binding.toolbar.setOnClickListener(MoreClickListener(this, 0))
        binding.moreControllerWebview.settings.apply {
            javaScriptEnabled = true; domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
        }
        binding.moreControllerWebview.webViewClient = webViewClient
        binding.error.setRefreshButtonClickListener(MoreClickListener(this, 1))
        binding.error.setButtonBackClickListener(MoreClickListener(this, 2))
    }

    /**
     * The new state is stored before it is applied. Example: same url and error, isLoading going
     * from true to false, so only the spinner is hidden and the page is not reloaded. A url that
     * changes to null leaves the current page as it is.
     */
    override fun render(viewState: MoreScreen.ViewState) {
        val previousState = stateHolder as MoreScreen.ViewState?
        stateHolder = viewState
        val controller = dispatcher.controller!!
        // Without a previous state everything is applied, otherwise only what changed.
        if (previousState == null) {
            val url = viewState.url
            if (url != null) {
                controller.binding.moreControllerWebview.loadUrl(url)
            }
            controller.showError(viewState.error, viewState.isError)
            controller.binding.moreControllerWebview.isVisible = viewState.isContent
            controller.binding.loadingIndicator.isVisible = viewState.isLoading
            return
        }
        if (viewState.url != previousState.url) {
            val url = viewState.url
            if (url != null) {
                controller.binding.moreControllerWebview.loadUrl(url)
            }
        }
        if (viewState.isError != previousState.isError || viewState.error != previousState.error) {
            controller.showError(viewState.error, viewState.isError)
        }
        if (viewState.isContent != previousState.isContent) {
            controller.binding.moreControllerWebview.isVisible = viewState.isContent
        }
        if (viewState.isLoading != previousState.isLoading) {
            controller.binding.loadingIndicator.isVisible = viewState.isLoading
        }
    }

    /**
     * The message is set even when hiding, so the text is already current whenever the page is
     * shown again.
     */
    fun showError(error: String, show: Boolean) {
        binding.error.setMessage(error)
        binding.error.isVisible = show
    }

    /**
     * screenScope must be set by the time the presenter is created; a null scope throws here.
     */
    override fun createPresenter(): MorePresenter {
        return screenScope!!.getInstance(MorePresenter::class.java)
    }

    companion object {
        /**
         * Keys of the pairs pushed into events; each observable above filters on one of them, so
         * the values must stay distinct.
         */
        const val PAGE_STARTED = 1
        const val PAGE_FINISHED = 2
        const val RECEIVED_ERROR = 3
        const val RECEIVED_SSL_ERROR = 4
        // MoreClickListener sends 5 for retry and 6 for the toolbar and the error page's back button
        const val RETRY_CLICK = 5
        const val CLOSE_CLICK = 6
        const val WEB_VIEW_CLICK = 7
    }
}
