/*
 * Shows a payment page in a WebView and turns WebView and button callbacks into the observables of
 * the WebPayScreen.View contract. Each callback pushes an (id, value) pair into the base class's
 * events stream, and streams filtered by id feed onRetry, onReceivedError, onPageStarted and
 * onPageFinished. render applies each new ViewState through the diff dispatcher: it loads the
 * start URL, shows either the error view or the page, and toggles the progress bar. The presenter
 * is built from the parent Toothpick scope and this screen's WebPayKey.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import ru.ralvodex.friendsclub.ui.payment.mvi.R
import ru.ralvodex.friendsclub.ui.payment.mvi.databinding.ControllerWebPayBinding

import toothpick.Toothpick
import io.reactivex.Observable

class WebPayController :
    BaseMviController<WebPayScreen.ViewState, WebPayScreen.View, WebPayPresenter>(),
    WebPayScreen.View {

    /**
     * Receives each progress value the chrome client reports, overwriting the previous one.
     */
    var loadAttempts: Int = 0
    var failingUrl: String? = null

    /**
     * Given this controller at construction, so its lateinit reference is set before render first
     * uses it.
     */
    val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@WebPayController }

    /**
     * Schedulers and router come from the parent's Toothpick scope; the screen key must be a
     * WebPayKey, or the cast throws ClassCastException.
     */
    override fun createPresenter(): WebPayPresenter {
        val componentScope = Toothpick.openScope(this.getParentScope())
        val key = this.getScreenKey() as WebPayKey
        return WebPayPresenter(
            componentScope.getInstance(AppSchedulers::class.java),
            componentScope.getInstance(Router::class.java),
            key.webPayData,
            key.clearBackStack
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerWebPayBinding.inflate(inflater, container, false)
    }

    /**
     * Re-cast on each access, so it is valid only while viewBinding holds a
     * ControllerWebPayBinding.
     */
    val binding get() = viewBinding as ControllerWebPayBinding

    /**
     * Wires the clients, settings and error view; no page loads here, only later when render sees
     * a start URL.
     */
    override fun onRootViewCreated(rootView: View) {
        with(binding.controllerWebPayWebView) {
            webViewClient = customWebViewClient
            webChromeClient = AndroidWebChromeClient { progress -> loadAttempts = progress }
        }
        binding.controllerWebPayWebView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            blockNetworkLoads = false
            blockNetworkImage = false
            domStorageEnabled = true
            // An HTTPS page may not load HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Every load goes to the network and ignores cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        binding.controllerWebPayError.run {
            textView.text = resources.getString(R.string.common_error_data_loading)
            // Event ids: 1 is the error button, 3 is the SSL branch, 4 is all page events; the
            // toolbar's navigation goes back as the back key does.
            button.setOnClickListener { events.accept(1 to Unit) }
        }

        binding.controllerWebPayToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    /**
     * Each navigation callback becomes an id-4 event; a null URL is sent as an empty string, so
     * subscribers never receive null.
     */
    val customWebViewClient = object : AndroidWebViewClient(
        onPageFinished = { url -> events.accept(4 to PageFinished(url?.toString().orEmpty())) },
        onPageStarted = { url -> events.accept(4 to PageStarted(url?.toString().orEmpty())) },
        onPageUrlLoading = { url -> events.accept(4 to CheckResultUrl(url.toString().orEmpty())) }
    ) {
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            handler.cancel() // don't proceed on SSL error
            // Id 3 surfaces through onReceivedError, so an SSL failure is reported as a received
            // error.
            events.accept(3 to Unit)
        }
    }

    /**
     * Split by event id: 1 feeds onRetry, 3 feeds onReceivedError and 4 feeds the page streams.
     */
    val retryEvents = events.filterMap(1)

    val reloadEvents = events.filterMap(2)

    val extraEvents = events.filterMap(3)

    /**
     * The three page events share id 4, so they reach one stream, each of them, as they come.
     */
    val pageEvents = events.filterMap(4)

    /**
     * Emits the URL of each started page, or an empty string when the WebView gave none.
     */
    override val onPageStarted: Observable<String>
        get() = pageEvents.ofType(PageStarted::class.java).map { it.url }

    /**
     * A URL the page goes to is checked with the finished pages, whose check shows no progress
     * that a frame's navigation would leave on.
     */
    override val onPageFinished: Observable<String>
        get() = Observable.merge(
            pageEvents.ofType(PageFinished::class.java).map { it.url },
            pageEvents.ofType(CheckResultUrl::class.java).map { it.url }
        )

    /**
     * Each SSL-error event becomes one Unit.
     */
    override val onReceivedError: Observable<Unit>
        get() = extraEvents.map { Unit }

    override val onRetry: Observable<Unit>
        get() = retryEvents.map { Unit }

    /**
     * For example, if the old state had isLoading true and the new one has false with the same
     * startUrl, only the progress bar is hidden and the page is not reloaded.
     */
    override fun render(viewState: WebPayScreen.ViewState) {
        // Null before the first render; the previous state is kept locally because stateHolder is
        // overwritten before the comparison.
        val oldState = stateHolder as WebPayScreen.ViewState?
        stateHolder = viewState
        // first render applies the whole state, later ones only what changed
        if (oldState == null) {
            diffDispatcher.apply {
                // A null or blank start URL loads nothing.
                viewState.startUrl?.let { url ->
                    if (url.isNotBlank()) controller.binding.controllerWebPayWebView.loadUrl(url)
                }
                controller.updateErrorVisibility(viewState.isError)
                controller.binding.controllerWebPayProgress.isVisible = viewState.isLoading
            }
            return
        }

        diffDispatcher.apply {
            // Reloads only when startUrl changes, so re-rendering the same URL never restarts the
            // payment page.
            if (viewState.startUrl != oldState.startUrl)
                viewState.startUrl?.let { url -> if (url.isNotBlank()) controller.binding.controllerWebPayWebView.loadUrl(url) }
            with(viewState.isError) { if (this != oldState.isError) controller.updateErrorVisibility(this) }
            with(viewState.isLoading) { if (this != oldState.isLoading) controller.binding.controllerWebPayProgress.isVisible = this }
        }
    }

    /**
     * The error view and the WebView are kept mutually exclusive: exactly one of them is visible.
     */
    fun updateErrorVisibility(isError: Boolean) {
        binding.controllerWebPayError.isVisible = isError
        binding.controllerWebPayWebView.isVisible = !isError
    }

    /**
     * Halts any page load in progress before the base class's teardown runs.
     */
    override fun onDestroyView(view: View) {
        binding.controllerWebPayWebView.stopLoading()
        super.onDestroyView(view)
    }

}
