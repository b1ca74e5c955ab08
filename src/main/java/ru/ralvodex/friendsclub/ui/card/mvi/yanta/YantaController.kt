/*
 * Shows a web page screen. A WebView loads the state's url, and a uri in the state is opened in a
 * custom tab. WebView callbacks and button clicks are posted to the inherited events stream as
 * pairs of a companion code and a payload, and each View observable picks out one code for the
 * presenter. render compares each new state with the one kept in stateHolder and touches only the
 * views whose fields changed. onRootViewCreated wires the WebView and builds customTabsIntent.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.browser.customtabs.CustomTabsIntent
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.YantaControllerBinding
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import timber.log.Timber
import toothpick.config.Module

class YantaController
    : ScopedMviController<YantaScreen.ViewState, YantaScreen.View, YantaPresenter>(), YantaScreen.View {

    private var customTabsIntent: CustomTabsIntent? = null
    // render reaches the views through this dispatcher, whose controller is set here to this same
    // instance, so the lateinit is filled before any render.
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@YantaController }
    private val webChromeClient: AndroidWebChromeClient = AndroidWebChromeClient { }
    // Each callback posts a (code, payload) pair; a null url is posted as an empty string, so
    // pageStarted and pageFinished never emit null.
    private val webViewClient: AndroidWebViewClient = AndroidWebViewClient(
        { url -> events.accept(PAGE_STARTED to url.orEmpty()) },
        { url -> events.accept(PAGE_FINISHED to url.orEmpty()) },
        { events.accept(RECEIVED_ERROR to Unit) },
        { events.accept(RECEIVED_SSL_ERROR to Unit) },
        { uri -> events.accept(NEWS_CLICK to uri) },
        true
    )

    private val binding: YantaControllerBinding
        get() = viewBinding as YantaControllerBinding

    // Each getter builds its stream from events by one companion code; that code must match the
    // one used where the event is posted.
    override val closeClicks: Observable<Unit> get() = events.filterEvents(CLOSE_CLICK)
    override val retryClicks: Observable<Unit> get() = events.filterEvents(RETRY_CLICK)
    override val newsClicks: Observable<Uri> get() = events.filterMapByIndex(NEWS_CLICK)
    override val pageStarted: Observable<String> get() = events.filterMapByIndex(PAGE_STARTED)
    override val pageFinished: Observable<String> get() = events.filterMapByIndex(PAGE_FINISHED)
    override val receivedError: Observable<Unit> get() = events.filterEvents(RECEIVED_ERROR)
    override val receivedSslError: Observable<Unit> get() = events.filterEvents(RECEIVED_SSL_ERROR)
    override val uriOpened: Observable<Unit> get() = events.filterEvents(URI_OPENED)

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // Params take their url from the screen key, which must be a YantaKey or the
                    // cast throws.
                    module.bind(YantaScreen.Params::class.java)
                        .toInstance(YantaScreen.Params(((getScreenKey() as YantaKey).url)))
                }
            }

        override val presenterClass: Class<*> get() = YantaPresenter::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        YantaControllerBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onRootViewCreated(rootView: View) {
        with(binding) {
            btnBack.setOnClickListener { events.accept(CLOSE_CLICK to Unit) }
            // Sharing reuses the news-click code with the WebView's current url; with no page
            // loaded, the url is null and nothing is posted.
            ivShareButton.setOnClickListener { content.url?.let { events.accept(NEWS_CLICK to Uri.parse(it)) } }

            error.setRefreshButtonClickListener { events.accept(RETRY_CLICK to Unit) }
            // The error view's back button posts the same code as btnBack, so closeClicks cannot
            // tell the two apart.
            error.setButtonBackClickListener { events.accept(CLOSE_CLICK to Unit) }

            content.webViewClient = webViewClient
            content.webChromeClient = webChromeClient
            with(content.settings) {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                blockNetworkLoads = false
                blockNetworkImage = false
                domStorageEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // LOAD_NO_CACHE sends every load to the network instead of the WebView cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
        customTabsIntent = CustomTabsIntent.Builder().build()
    }

    // Applies only the parts of the view state that differ from the previously rendered one
    override fun render(vs: YantaScreen.ViewState) {
        // The new state is stored before diffing; on the first call there is no previous state, so
        // every part is applied.
        val previousState = stateHolder as YantaScreen.ViewState?
        stateHolder = vs
        val controller = viewStateDiffDispatcher.controller
        if (previousState == null) {
            vs.url?.let { controller.binding.content.loadUrl(it) }
            controller.openInCustomTab(vs.uri)
            controller.showError(vs.error, vs.isError)
            controller.binding.content.visibility = if (vs.isContent) View.VISIBLE else View.GONE
            controller.binding.loadingIndicator.visibility = if (vs.isLoading) View.VISIBLE else View.GONE
            return
        }
        // A url of "a" followed by "a" does not reload, "a" followed by "b" calls loadUrl("b"),
        // and a change to null leaves the page as it is.
        if (vs.url != previousState.url) {
            vs.url?.let { controller.binding.content.loadUrl(it) }
        }
        if (vs.uri != previousState.uri) {
            controller.openInCustomTab(vs.uri)
        }
        // The error view is refreshed when either its flag or its message changes.
        if (vs.isError != previousState.isError || vs.error != previousState.error) {
            controller.showError(vs.error, vs.isError)
        }
        if (vs.isContent != previousState.isContent) {
            controller.binding.content.visibility = if (vs.isContent) View.VISIBLE else View.GONE
        }
        if (vs.isLoading != previousState.isLoading) {
            controller.binding.loadingIndicator.visibility = if (vs.isLoading) View.VISIBLE else View.GONE
        }
    }

    // screenScope must exist when this runs, or the !! throws.
    override fun createPresenter(): YantaPresenter = screenScope!!.getInstance(YantaPresenter::class.java)

    private fun showError(error: String, visibility: Boolean) {
        // The message is set even when the view is being hidden.
        binding.error.setMessage(error)
        binding.error.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun openInCustomTab(uri: Uri?) {
        // A null uri does nothing. Otherwise URI_OPENED is posted, whether the launch succeeded,
        // threw and was logged, or found customTabsIntent null.
        uri?.let {
            try {
                customTabsIntent?.launchUrl(activity!!, uri)
            } catch (e: Exception) {
                Timber.e(e)
            }
            events.accept(URI_OPENED to Unit)
        }
    }

    override fun onDestroyView(view: View) {
        // Loading is stopped and history cleared before super tears down the view; after this,
        // openInCustomTab launches nothing because customTabsIntent is null.
        binding.content.stopLoading()
        binding.content.clearHistory()
        customTabsIntent = null
        super.onDestroyView(view)
    }

    companion object {
        /**
         * Each code tags one kind of event on events; the values must stay distinct so the filters
         * do not mix streams.
         */
        const val PAGE_STARTED = 1
        const val PAGE_FINISHED = 2
        const val RECEIVED_ERROR = 3
        const val RECEIVED_SSL_ERROR = 4
        const val NEWS_CLICK = 5
        const val CLOSE_CLICK = 6
        const val RETRY_CLICK = 7
        const val URI_OPENED = 8
    }
}
