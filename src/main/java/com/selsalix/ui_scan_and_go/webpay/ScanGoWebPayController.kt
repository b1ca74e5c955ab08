/*
 * Hosts a WebView screen in the MVI pattern. The view pushes (id, payload) pairs into the shared
 * events relay, and the controller splits them into per-id streams that the presenter observes: id
 * 1 is retry, 2 is toolbar navigation, 3 is page callbacks, 5 is back and 6 is the deferred check.
 * Each new view state comes back through render. ViewStateDiffDispatcher compares it with the
 * previous state and only then touches the web view, the error panel, the progress bar and a
 * 5-second countdown that emits id 6. onRootViewCreated must wire the views before the first
 * render uses the binding, and onDestroyView stops loading and cancels the countdown.
 */
package com.selsalix.ui_scan_and_go.webpay

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.viewbinding.ViewBinding

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.ScanGoWebPayControllerBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import io.reactivex.Observable
import ui.scango.webpay.ScanGoWebPayAction

class ScanGoWebPayController :
    ScopedMviController<ScanGoWebPayScreen.ViewState, ScanGoWebPayScreen.View, ScanGoWebPayPresenter>(),
    ScanGoWebPayScreen.View {

    /**
     * The dispatcher's lateinit controller is set here at construction, so applyViewState can
     * reach the binding and the events relay on the very first render.
     */
    private val viewStateDiffDispatcher =
        ViewStateDiffDispatcher().also { it.controller = this }

    // View events are pushed to the relay as (event id, payload) pairs
    private val webViewClient = ScanGoWebViewClient(
        onPageStartedCallback = { events.accept(3 to PageStarted(url = it)) },
        onPageFinishedCallback = { events.accept(3 to PageFinished(url = it)) },
        onReceivedErrorCallback = { events.accept(3 to ReceivedError) },
        onSslErrorCallback = { events.accept(3 to ReceivedError) },
        // Links the web view should not open itself (SBP, bank apps) go to an external app
        shouldOverrideCallback = { ScanGoWebPayAction(this, 4).invoke(it) as Boolean },
    )

    /**
     * The getter builds a new config object on each access. It names the extra module and the
     * presenter class used to set up this screen's scope.
     */
    override val scopedConfig: ScopedConfig
        get() = object : ScopedConfig {
            override val extraModules get() = listOf(DraneVanScreenModule())
            override val presenterClass get() = ScanGoWebPayPresenter::class.java
        }

    /**
     * Emitted only by the error panel's button, which is wired in onRootViewCreated.
     */
    val retryClicks = events.filterMap(1)

    /**
     * Emitted only by the toolbar's navigation click, and merged into observeBackAction.
     */
    val navigationClicks = events.filterMap(2)

    /**
     * Carries the web view client's page-started, page-finished and error actions. The three view
     * streams below split it by type.
     */
    val extraEvents = events.filterMap(3)
    val delayedEvents = events.filterMapDebounce(4, 325L)

    /**
     * Each access builds a fresh filter chain on the shared relay, so every subscriber sees only
     * the PageStarted URLs.
     */
    override val onPageStarted: Observable<String>
        get() = extraEvents.ofType(PageStarted::class.java).map { it.url }

    override val onPageFinished: Observable<String>
        get() = extraEvents.ofType(PageFinished::class.java).map { it.url }

    /**
     * ReceivedError is an object, so this equality check matches both the load-error and SSL-error
     * callbacks.
     */
    override val onReceivedError: Observable<Unit>
        get() = extraEvents.filter { it == ReceivedError }.map { Unit }

    /**
     * The payload is dropped, so every retry click reaches the presenter as a Unit.
     */
    override val onRetry: Observable<Unit>
        get() = retryClicks.map { Unit }

    // The toolbar's navigation and the back key both leave the page
    override fun observeBackAction(): Observable<Unit> =
        Observable.merge(navigationClicks.map { Unit }, events.filterEvents(5))

    // Sent when the deferred-check countdown ends
    override fun observeDeferredCheck(): Observable<Unit> = events.filterEvents(6)

    /**
     * Holds the running countdown so that a later state with timerStart changed away from true, or
     * the destruction of the view, can cancel it before onFinish pushes id 6.
     */
    private var renderTimer: CountDownTimer? = null

    /**
     * stateHolder is null on the first render, and then the dispatcher applies the whole
     * state.
     */
    override fun render(viewState: ScanGoWebPayScreen.ViewState) {
        // stateHolder is cast to the nullable ViewState, and the dispatcher treats null as the
        // first render.
        viewStateDiffDispatcher.applyViewState(viewState, stateHolder as ScanGoWebPayScreen.ViewState?)
    }

    /**
     * The router is resolved untyped and cast to its generic type, which is why the unchecked
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ScanGoWebPayPresenter {
        // Every dependency comes from screenScope, which the !! requires to exist. The screen key
        // must be a ScanGoWebPayKey, or the cast throws.
        return ScanGoWebPayPresenter(
            screenScope!!.getInstance(AppSchedulers::class.java),
            screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            getScreenKey() as ScanGoWebPayKey,
            screenScope!!.getInstance(DraneVanScreenModel::class.java)
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToParent is false because the framework attaches the inflated root itself.
        return ScanGoWebPayControllerBinding.inflate(inflater, container, false)
    }

    /**
     * Back is always consumed here and pushed as id 5, so the presenter decides what leaving the
     * page does through observeBackAction.
     */
    override fun handleBack(): Boolean {
        events.accept(5 to Unit)
        return true
    }

    /**
     * This must run before render, because applyViewState loads URLs into this web view and
     * toggles these views through the binding.
     */
    override fun onRootViewCreated(rootView: View) {
        with(binding) {
            controllerScanGoWebPayWebView.apply {
                this.webViewClient = this@ScanGoWebPayController.webViewClient
                this.webChromeClient = AndroidWebChromeClient(
                    // No file chooser on this page, as the default client
                    showFileChooser = { _, _ -> false },
                    onProgressChangedAction = {}
                )
                // JavaScript and DOM storage are enabled, mixed content is never allowed, and
                // LOAD_NO_CACHE fetches every load from the network instead of the cache.
                with(this.settings) {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    loadsImagesAutomatically = true
                    blockNetworkLoads = false
                    blockNetworkImage = false
                    domStorageEnabled = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
            }
            // The error panel shows the general error text, and its button pushes id 1 into
            // retryClicks.
            controllerScanGoWebPayError.apply {
                textView.text = resources.getString(R.string.general_error)
                button.setOnClickListener { events.accept(1 to Unit) }
            }
            controllerScanGoWebPayToolbar.apply {
                setNavigationOnClickListener { events.accept(2 to Unit) }
            }
        }
    }

    /**
     * The error panel and the web view are mutually exclusive: true shows the error and hides the
     * page, and false does the reverse.
     */
    private fun setErrorVisible(value: Boolean) {
        binding.controllerScanGoWebPayError.visibility = if (value) View.VISIBLE else View.GONE
        binding.controllerScanGoWebPayWebView.visibility = if (value) View.GONE else View.VISIBLE
    }

    /**
     * Loading stops and the timer is cancelled before super tears the view down, so a late
     * onFinish cannot push id 6 for a destroyed view.
     */
    override fun onDestroyView(view: View) {
        binding.controllerScanGoWebPayWebView.stopLoading()
        renderTimer?.cancel()
        renderTimer = null
        super.onDestroyView(view)
    }

    /**
     * The cast getter is valid only while the view exists, from onRootViewCreated until
     * onDestroyView.
     */
    val binding: ScanGoWebPayControllerBinding
        get() = viewBinding as ScanGoWebPayControllerBinding

    /**
     * Wraps an ACTION_VIEW intent for the parsed URL in a chooser titled with
     * open_in_browser_title. The !! requires resources, so the controller must be attached.
     */
    fun createOpenInBrowserIntent(url: String): Intent {
        val browseIntent = Intent(Intent.ACTION_VIEW)
        browseIntent.data = Uri.parse(url)
        browseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Intent.createChooser(
            browseIntent,
            resources!!.getString(R.string.open_in_browser_title)
        )
    }

    /**
     * Applies a view state either in full (no previous state) or field by field against the
     * previous one, so unchanged fields never touch the views.
     */
    class ViewStateDiffDispatcher {
        lateinit var controller: ScanGoWebPayController

        fun applyViewState(
            newState: ScanGoWebPayScreen.ViewState,
            prevViewState: ScanGoWebPayScreen.ViewState?
        ) = with(controller) {
            // First render: with nothing to compare against, every field is applied
            // unconditionally.
            if (prevViewState == null) {
                with(binding.controllerScanGoWebPayWebView) {
                    // A null, empty or whitespace-only startUrl loads nothing. For example, "  "
                    // leaves the web view blank.
                    if (newState.startUrl?.isNotBlank() == true) {
                        loadUrl(newState.startUrl)
                    }
                }
                setErrorVisible(newState.isError)
                binding.controllerScanGoWebPayProgress.visibility =
                    if (newState.isLoading) View.VISIBLE else View.GONE
                // timerStart is a nullable Boolean, and only true starts the countdown. False and
                // null both cancel any timer that is held.
                if (newState.timerStart == true) {
                    // Runs for 5000 ms with 1000 ms ticks that do nothing. Only onFinish matters,
                    // pushing id 6 to observeDeferredCheck.
                    renderTimer = object : CountDownTimer(5000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            events.accept(6 to Unit)
                        }
                    }
                    renderTimer?.start()
                } else {
                    renderTimer?.cancel()
                }
            } else {
                // Later renders compare each field with the previous state, so a repeated
                // identical state neither reloads the page nor restarts the timer.
                val newUrl = newState.startUrl
                val newTimerState = newState.timerStart

                // A change to a null or blank URL keeps the page that is currently loaded, because
                // only a non-blank new URL is loaded.
                if (newUrl != prevViewState.startUrl) {
                    if (newUrl?.isNotBlank() == true) {
                        with(binding.controllerScanGoWebPayWebView) { loadUrl(newUrl) }
                    }
                }

                // Visibility is toggled only when isError flips. For example, false to true hides
                // the web view and shows the panel.
                if (newState.isError != prevViewState.isError) {
                    setErrorVisible(newState.isError)
                }

                if (newState.isLoading != prevViewState.isLoading) {
                    binding.controllerScanGoWebPayProgress.visibility =
                        if (newState.isLoading) View.VISIBLE else View.GONE
                }

                // Trace: null to true starts a new timer, true to true leaves the running one
                // alone, and true to false or null cancels it.
                if (newTimerState != prevViewState.timerStart) {
                    if (newTimerState == true) {
                        renderTimer = object : CountDownTimer(5000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                events.accept(6 to Unit)
                            }
                        }
                        renderTimer?.start()
                    } else {
                        renderTimer?.cancel()
                    }
                }
            }
        }
    }
}
