/*
 * Shows the shop help page in a WebView and connects it to an MVI presenter. WebView callbacks and
 * the retry button push (event id, payload) pairs into the shared events relay, and each View
 * observable filters that stream by id for the presenter. The presenter answers with State
 * objects; render compares each one with the last stored state and updates only the parts that
 * changed. mailto and tel URLs open outside the WebView as intents, while other non-blank URLs
 * load in place.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerShopHelpBinding

class ShopHelpController :
  ScopedMviController<ShopHelpScreen.State, ShopHelpScreen.View, ShopHelpPresenter>(),
  ShopHelpScreen.View {

  /**
   * The dispatcher only carries a back reference to this controller, and render reaches the views
   * through it.
   */
  private val stateDiffDispatcher = StateDiffDispatcher().apply { controller = this@ShopHelpController }

  /**
   * Each progress value is pushed paired with EVENT_PROGRESS.
   */
  private val webChromeClient = AndroidWebChromeClient { events.accept(EVENT_PROGRESS to it) }

  // Links are not followed by the web view itself: each one goes to the presenter, which decides
  // between a native screen and loading it here.
  private val webViewClient = AndroidWebViewClient(
    { events.accept(EVENT_PAGE_STARTED to it.orEmpty()) },
    { events.accept(EVENT_PAGE_FINISHED to it.orEmpty()) },
    { events.accept(EVENT_RECEIVED_ERROR to it) },
    { events.accept(EVENT_RECEIVED_SSL_ERROR to Unit) },
    { events.accept(EVENT_URL_LOADING to it.toString()) },
    true
  )

  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*>
      get() = ShopHelpPresenter::class.java
  }

  override fun createPresenter(): ShopHelpPresenter {
    // screenScope must already be open when the presenter is created; the !! throws otherwise.
    return screenScope!!.getInstance(ShopHelpPresenter::class.java)
  }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    // The root is inflated without being attached to container.
    return ControllerShopHelpBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: View) {
    binding.controllerShopHelpToolbar.setNavigationOnClickListener { router.handleBack() }
    // Emits EVENT_RETRY, which onRetry passes on to the presenter.
    binding.controllerShopHelpError.button.setOnClickListener { events.accept(EVENT_RETRY to Unit) }

    binding.controllerShopHelpWebview.also { it ->
      it.webViewClient = webViewClient
      it.webChromeClient = webChromeClient

      it.settings.apply {
        // JavaScript and DOM storage are enabled; LOAD_DEFAULT lets the WebView use its cache
        // under normal HTTP caching rules.
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
      }
    }
  }

  override fun render(viewState: ShopHelpScreen.State) {
    // stateHolder keeps the last rendered state between calls; null marks the first render, which
    // applies every field.
    val previousState = stateHolder as ShopHelpScreen.State?
    stateHolder = viewState
    // This throws if the dispatcher has no controller; it is set when this controller is
    // constructed.
    val controller = stateDiffDispatcher.controller!!
    fun updateLoadingVisibility(isLoading: Boolean) {
      controller.binding.controllerShopHelpLoad.isVisible = isLoading
    }
    fun updateDataVisibility(isContent: Boolean) {
      controller.binding.controllerShopHelpWebview.isVisible = isContent
    }
    // Example: if the previous state has url X and isLoading true, and the new state has url X and
    // isLoading false, only the loader is hidden, and the page is neither reloaded nor reset.
    when (previousState) {
      null -> {
        controller.openUrl(viewState.url)
        controller.showError(viewState.error, viewState.isError)
        updateDataVisibility(viewState.isContent)
        updateLoadingVisibility(viewState.isLoading)
      }
      else -> {
        // An equal URL leaves the WebView on whatever page the user navigated to, instead of
        // reloading on every render.
        if (viewState.url != previousState.url) controller.openUrl(viewState.url)
        if (viewState.isError != previousState.isError || viewState.error != previousState.error) {
          controller.showError(viewState.error, viewState.isError)
        }
        if (viewState.isContent != previousState.isContent) updateDataVisibility(viewState.isContent)
        if (viewState.isLoading != previousState.isLoading) updateLoadingVisibility(viewState.isLoading)
      }
    }
  }

  override fun handleBack(): Boolean {
    // Back first walks the WebView history and leaves the screen only when nothing is left to go
    // back to.
    if (binding.controllerShopHelpWebview.canGoBack()) {
      binding.controllerShopHelpWebview.goBack()
      return true
    }
    return super.handleBack()
  }

  override fun onDestroyView(view: View) {
    // Stops any page still loading before the base class tears the view down.
    binding.controllerShopHelpWebview.stopLoading()
    super.onDestroyView(view)
  }

  override val onPageStarted: Observable<String>
    get() = events.filterMapByIndex(EVENT_PAGE_STARTED)

  override val onPageFinished: Observable<String>
    get() = events.filterMapByIndex(EVENT_PAGE_FINISHED)

  override val onReceivedError: Observable<Unit>
    get() = events.filterMapByIndex<Pair<Int, Any>, Boolean>(EVENT_RECEIVED_ERROR).map { }

  override val onReceivedSslError: Observable<Unit>
    get() = events.filterEvents(EVENT_RECEIVED_SSL_ERROR)

  override val onRetry: Observable<Unit>
    get() = events.filterEvents(EVENT_RETRY)

  override val onUrlLoading: Observable<String>
    get() = events.filterMapByIndex(EVENT_URL_LOADING)

  val binding: ControllerShopHelpBinding
    get() = viewBinding as ControllerShopHelpBinding

  fun showError(error: String, isError: Boolean) {
    // The text is set even when the error is hidden, so the error view always holds the latest
    // message.
    binding.controllerShopHelpError.textView.text = error
    binding.controllerShopHelpError.isVisible = isError
  }

  fun openUrl(url: String?) {
    val webView = binding.controllerShopHelpWebview
    // The mailto and tel checks come before the blank check, so those URLs go to ACTION_VIEW and
    // ACTION_DIAL and never load in the WebView.
    when {
      url?.startsWith("mailto:") == true -> {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
      }
      url?.startsWith("tel:") == true -> {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
      }
      !url.isNullOrBlank() -> {
        webView.loadUrl(url)
      }
      else -> {
        // A null or blank URL loads nothing and clears back history, so the next back press leaves
        // the screen.
        webView.clearHistory()
      }
    }
  }

  /**
   * Ids that tag each pair in events; they must stay distinct, because the View observables route
   * by id alone.
   */
  companion object {
    const val EVENT_RETRY = 2
    const val EVENT_PAGE_STARTED = 3
    const val EVENT_PAGE_FINISHED = 4
    const val EVENT_PROGRESS = 5
    const val EVENT_RECEIVED_ERROR = 6
    const val EVENT_RECEIVED_SSL_ERROR = 7
    const val EVENT_URL_LOADING = 8
  }
}
