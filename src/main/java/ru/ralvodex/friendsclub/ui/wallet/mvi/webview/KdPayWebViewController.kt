/*
 * Hosts a WebView screen whose page events and button clicks are pushed as ScreenActions into one
 * relay, and exposes typed observables of that relay for the presenter to subscribe to. Each
 * rendered state is compared field by field with the previously rendered one, and only views whose
 * fields changed are touched; the first render applies everything. Phone and email links arrive as
 * one-shot events that launch system activities. The page URL comes from the screen key and is
 * bound into the DI scope as Params, and the presenter is obtained from that scope.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.viewbinding.ViewBinding
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.InstructionControllerBinding

import toothpick.config.Module

class KdPayWebViewController :
    ScopedMviController<KdPayWebViewScreen.ViewState, KdPayWebViewScreen.View, KdPayWebViewPresenter>(),
    KdPayWebViewScreen.View {

    /**
     * The dispatcher is handed this controller, and render writes through its controller property,
     * so every view update lands on this instance.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher().apply { controller = this@KdPayWebViewController }

    /**
     * Single stream for all user and WebView events; each View interface method below filters it
     * by action type.
     */
    private val actionsRelay = PublishRelay.create<ScreenActions>()

    private val webChromeClient = AndroidWebChromeClient { }

    /**
     * Null URLs from the page callbacks become empty strings, so PageStarted and PageFinished
     * always carry a non-null url.
     */
    private val webViewClient = AndroidWebViewClient(
        onReceivedError = { actionsRelay.accept(ScreenActions.ReceivedError(it)) },
        onReceivedSslError = { actionsRelay.accept(ScreenActions.ReceivedSslError) },
        onPageStarted = { actionsRelay.accept(ScreenActions.PageStarted(it.orEmpty())) },
        onPageFinished = { actionsRelay.accept(ScreenActions.PageFinished(it.orEmpty())) }
    )

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return InstructionControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        with(binding) {
            close.setOnClickListener { actionsRelay.accept(ScreenActions.CloseClicked) }
            error.setRefreshButtonClickListener { actionsRelay.accept(ScreenActions.Retry) }

            // The error view's back button first walks back through the WebView history and closes
            // the screen only when there is no page left to go back to.
            error.setButtonBackClickListener {
                if (binding.content.canGoBack()) {
                    binding.content.goBack()
                } else {
                    actionsRelay.accept(ScreenActions.CloseClicked)
                }
            }

            with(content) {
                webViewClient = this@KdPayWebViewController.webViewClient
                webChromeClient = this@KdPayWebViewController.webChromeClient
                // JavaScript and DOM storage are turned on for the loaded page, and caching uses
                // the WebView's default mode.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT
            }
        }
        super.onRootViewCreated(rootView)
    }

    val binding: InstructionControllerBinding
        get() = viewBinding as InstructionControllerBinding

    override fun render(viewState: KdPayWebViewScreen.ViewState) {
        // stateHolder keeps the last rendered state; null means nothing has been rendered yet, so
        // every field is applied at once.
        val previous = stateHolder as KdPayWebViewScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.controller
        if (previous == null) {
            viewState.url?.let { target.binding.content.loadUrl(it) }
            target.showError(viewState.error, viewState.isError)
            target.binding.content.visibility = if (viewState.isContent) View.VISIBLE else View.GONE
            target.binding.loadingIndicator.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
            target.handleSystemIntent(viewState.intent)
        } else {
            with(viewState) {
                val urlChanged = previous.url != url
                // A url that changed to null loads nothing; after Error or PageFinished set it to
                // null, a Retry back to params.url counts as a change and reloads.
                if (urlChanged) {
                    url?.let { target.binding.content.loadUrl(it) }
                }

                val errorChanged = previous.isError != isError || previous.error != error
                if (errorChanged) {
                    target.showError(error, isError)
                }

                val contentChanged = previous.isContent != isContent
                if (contentChanged) {
                    target.binding.content.visibility = if (isContent) View.VISIBLE else View.GONE
                }

                val isLoadingChanged = previous.isLoading != isLoading
                if (isLoadingChanged) {
                    target.binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
                }

                // Because handleSystemIntent empties the event, handling the same event object
                // again launches nothing.
                val intentChanged = previous.intent != intent
                if (intentChanged) {
                    target.handleSystemIntent(intent)
                }
            }
        }
    }

    fun showError(error: String, isError: Boolean) {
        binding.error.setMessage(error)
        binding.error.visibility = if (isError) View.VISIBLE else View.GONE
    }

    /**
     * Reads and clears the event content together, so a dial or mail activity starts at most once
     * per event.
     */
    fun handleSystemIntent(intent: SingleEvent<KdPayWebViewScreen.SystemIntent?>) {
        // The event is consumed so that it is handled only once
        val value = intent.content
        intent.content = null
        when (value) {
            is KdPayWebViewScreen.SystemIntent.Phone -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(value.url)))
            is KdPayWebViewScreen.SystemIntent.Email -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
            null -> Unit
        }
    }

    override val scopedConfig: ScopedConfig =
        object : ScopedConfig {
            override val extraModules: List<Module>
                get() = emptyList<Module>()

            override val moduleBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // The screen key must be a KdPayWebViewKey, or the cast throws; its url
                        // becomes the Params injected into the presenter.
                        module.bind(KdPayWebViewScreen.Params::class.java)
                            .toInstance(KdPayWebViewScreen.Params((this@KdPayWebViewController.getScreenKey() as KdPayWebViewKey).url))
                    }
                }

            override val presenterClass: Class<*>
                get() = KdPayWebViewPresenter::class.java
        }

    /**
     * Each View method exposes only the matching action type from the relay, mapped to Unit or the
     * page url; the presenter maps these back into actions.
     */
    override fun backButtonClicked(): Observable<Unit> =
        actionsRelay.ofType(ScreenActions.CloseClicked::class.java).map { Unit }

    override fun onPageStarted(): Observable<String> =
        actionsRelay.ofType(ScreenActions.PageStarted::class.java).map { it.url }

    override fun onReceiveError(): Observable<Unit> =
        actionsRelay.ofType(ScreenActions.ReceivedError::class.java).map { Unit }

    override fun onPageFinished(): Observable<String> =
        actionsRelay.ofType(ScreenActions.PageFinished::class.java).map { it.url }

    override fun onSslError(): Observable<Unit> =
        actionsRelay.ofType(ScreenActions.ReceivedSslError::class.java).map { Unit }

    override fun retry(): Observable<Unit> =
        actionsRelay.ofType(ScreenActions.Retry::class.java).map { Unit }

    override fun createPresenter(): KdPayWebViewPresenter {
        // The screen scope must exist when the presenter is created, because the non-null
        // assertion throws otherwise.
        return screenScope!!.getInstance(KdPayWebViewPresenter::class.java)
    }

}
