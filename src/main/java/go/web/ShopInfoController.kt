/*
 * Screen that shows a web page in a WebView under a toolbar and is driven by an MVI presenter.
 * WebView callbacks and the retry button push tagged pairs into events. Each tag is filtered into
 * one stream for the presenter: 1 page start, 2 page finish, 3 error, 4 SSL error, 5 retry. The
 * presenter answers with State objects, and render compares each one with the previous state, so
 * only the parts that changed are touched. The start URL reaches the presenter through the screen
 * scope, bound from the ShopInfoKey.
 */
package go.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerWebInfoBinding
import toothpick.config.Module

class ShopInfoController : ScopedMviController<ShopInfoScreen.State, ShopInfoScreen.View, ShopInfoPresenter>(),
                           ShopInfoScreen.View {
    /**
     * The dispatcher's controller is this same screen, so render's calls land on its own private
     * methods.
     */
    private val dispatcher = StateDiffDispatcher().also { it.controller = this }

    /**
     * The loading indicator stays visible until progress reaches exactly 100.
     */
    private val chromeClient = AndroidWebChromeClient { newProgress ->
        binding.loading.isVisible = newProgress != 100
    }

    private val webViewClient = object : AndroidWebViewClient(
        onReceivedError = { events.accept(3 to Unit) },
        onReceivedSslError = { events.accept(4 to Unit) }
    ) {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // A page with no title falls back to the drawer info string, so the toolbar never
            // shows an empty title.
            if (view.title.isNullOrEmpty()) {
                binding.toolbar.setTitle(R.string.drawer_info)
            } else {
                binding.toolbar.title = view.title
            }

            events.accept(2 to url)
        }

        // Returning true stops the WebView from following the link by itself. The requested URL is
        // only emitted on the onPageStarted stream.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let { events.accept(1 to it.toString()) }
            return true
        }
    }

    override val onPageStarted: Observable<String> = events.filterMap(1).map { it as String }
    override val onPageFinished: Observable<String> = events.filterMap(2).map { it as String }
    override val onReceivedError: Observable<Unit> = events.filterMap(3).map { }
    override val onReceivedSslError: Observable<Unit> = events.filterMap(4).map { }
    /**
     * Retry taps go through the debounced filter with 325, unlike the other four streams.
     */
    override val onRetry: Observable<Unit> = events.filterMapDebounce(5, 325L).map { }

    val binding: ControllerWebInfoBinding
        get() = viewBinding as ControllerWebInfoBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerWebInfoBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onRootViewCreated(rootView: View) {
        binding.toolbar.setNavigationOnClickListener { router.popCurrentController() }
        binding.errorPage.setRefreshButtonClickListener { events.accept(5 to Unit) }
        binding.webView.run {
            webViewClient = this@ShopInfoController.webViewClient
            webChromeClient = this@ShopInfoController.chromeClient
        }
        binding.webView.settings.run {
            // JavaScript and DOM storage are on for the shown pages, and the default cache mode
            // follows the HTTP cache headers.
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    override fun render(viewState: ShopInfoScreen.State) {
        // stateHolder keeps the last rendered state. Null means this is the first render, which
        // draws every part without comparing.
        val previousState = stateHolder as ShopInfoScreen.State?
        stateHolder = viewState
        val controller = dispatcher.controller

        if (previousState == null) {
            controller.renderUrl(viewState.url)
            controller.renderError(viewState.isError, viewState.error)
            controller.renderLoading(viewState.isLoading)
            controller.handleSystemIntent(viewState.intent)
            return
        }

        if (viewState.url != previousState.url) {
            controller.renderUrl(viewState.url)
        }
        if (viewState.isError != previousState.isError || viewState.error != previousState.error) {
            controller.renderError(viewState.isError, viewState.error)
        }
        if (viewState.isLoading != previousState.isLoading) {
            controller.renderLoading(viewState.isLoading)
        }
        if (viewState.intent != previousState.intent) {
            controller.handleSystemIntent(viewState.intent)
        }
    }

    override fun createPresenter(): ShopInfoPresenter {
        // screenScope must be set before the presenter is created; a null scope throws here.
        return screenScope!!.getInstance(ShopInfoPresenter::class.java)
    }

    override fun handleBack(): Boolean {
        // Back first walks the WebView history, and the screen handles back normally only when no
        // history is left.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack(); true
        } else {
            super.handleBack()
        }
    }

    override fun onDestroyView(view: View) {
        // Loading is stopped before the view is torn down, so the WebView does not keep fetching
        // for a destroyed view.
        binding.webView.stopLoading()
        super.onDestroyView(view)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig
        get() = object : ScopedMviController.ScopedConfig {
            override val moduleBindings = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The start URL comes from the screen key, which must be a ShopInfoKey or the
                    // cast in asParams throws.
                    module.bind(ShopInfoScreen.Params::class.java)
                        .toInstance(ShopInfoScreen.Params(
                            startUrl = getScreenKey().asParams().startUrl
                        ))
                }
            }

            override val presenterClass: Class<*>
                get() = ShopInfoPresenter::class.java
        }

    private fun ScreenKey.asParams(): ShopInfoKey {
        return this as ShopInfoKey
    }

    private fun renderUrl(url: String?) {
        // A null or blank URL loads nothing and clears the WebView's back history instead.
        if (!url.isNullOrBlank()) {
            binding.webView.loadUrl(url)
        } else {
            binding.webView.clearHistory()
        }
    }

    private fun renderError(isVisible: Boolean, error: String) {
        // The message is set even while the page is hidden, so it is already filled in if the
        // error is shown later.
        binding.errorPage.isVisible = isVisible
        binding.errorPage.setMessage(error)
    }

    private fun renderLoading(isLoading: Boolean) {
        binding.loading.isVisible = isLoading
    }

    private fun handleSystemIntent(event: SingleEvent<ShopInfoScreen.SystemIntent>?) {
        if (event == null) return

        // Consume the event so that it is handled only once
        val systemIntent = event.content
        // Setting content to null consumes the event, so a later render that holds the same
        // SingleEvent finds null and starts no activity.
        event.content = null

        // Phone opens the dialer with its URL, and Email opens an ACTION_VIEW for its URL. Null
        // content returns without starting anything.
        val intent = when (systemIntent) {
            is ShopInfoScreen.SystemIntent.Phone -> Intent(Intent.ACTION_DIAL, Uri.parse(systemIntent.url))
            is ShopInfoScreen.SystemIntent.Email -> Intent(Intent.ACTION_VIEW, Uri.parse(systemIntent.url))
            null -> return
        }

        startActivity(intent)
    }

}
