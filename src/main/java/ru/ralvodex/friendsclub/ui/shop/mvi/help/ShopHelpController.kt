package ru.ralvodex.friendsclub.ui.shop.mvi.help

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerShopHelpBinding

class ShopHelpController :
  ScopedMviController<ShopHelpScreen.State, ShopHelpScreen.View, ShopHelpPresenter>(),
  ShopHelpScreen.View {

  private val stateDiffDispatcher = StateDiffDispatcher(this)

  /**
   * Event codes are 1 back, 2 error retry, 3 start, 4 reload and 5 change. The filterMap
   * properties below split events by these numbers.
   */
  private val webChromeClient = AndroidWebChromeClient { viewEvents.accept(5 to it) }

  /**
   * The first callback feeds start (3), the next three feed reload (4), and the fifth feeds the
   * debounced change stream (5).
   */
  private val webViewClient = AndroidWebViewClient(
    { viewEvents.accept(3 to it) },
    { viewEvents.accept(4 to it) },
    { viewEvents.accept(4 to it) },
    { viewEvents.accept(4 to it) },
    { viewEvents.accept(5 to it) },
    true
  )

  override fun createScopedConfig(): ScopedMviController.ScopedConfig {
    return object : ScopedMviController.ScopedConfig {
      override val presenterClass: Class<*>
        get() = ShopHelpPresenter::class.java
    }
  }

  override fun createPresenter(): ShopHelpPresenter {
    return screenScope!!.getInstance(ShopHelpPresenter::class.java)
  }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return ControllerShopHelpBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(rootView: View) {
    binding.controllerShopHelpToolbar.setNavigationOnClickListener { viewEvents.accept(1 to Unit) }
    binding.controllerShopHelpError.button.setOnClickListener { viewEvents.accept(2 to Unit) }

    binding.controllerShopHelpWebview.also { it ->
      it.webViewClient = webViewClient
      it.webChromeClient = webChromeClient

      it.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
      }
    }
  }

  /**
   * The first render applies every field. Later renders touch only fields that differ from the
   * previous state, so an unchanged url never reloads the page.
   */
  override fun renderState(viewState: ShopHelpScreen.State) {
    val previousState = previousViewState
    val controller = stateDiffDispatcher.controller
    fun updateLoadingVisibility(isLoading: Boolean) {
      controller.binding.controllerShopHelpLoad.isVisible = isLoading
    }
    fun updateDataVisibility(isContent: Boolean) {
      controller.binding.controllerShopHelpWebview.isVisible = isContent
    }
    when (previousState) {
      null -> {
        controller.openUrl(viewState.url)
        controller.showError(viewState.error, viewState.isError)
        updateDataVisibility(viewState.isContent)
        updateLoadingVisibility(viewState.isLoading)
      }
      else -> {
        if (viewState.url != previousState.url) controller.openUrl(viewState.url)
        // Either field changing redraws both, because text and visibility are set together.
        if (viewState.isError != previousState.isError || viewState.error != previousState.error) {
          controller.showError(viewState.error, viewState.isError)
        }
        if (viewState.isContent != previousState.isContent) updateDataVisibility(viewState.isContent)
        if (viewState.isLoading != previousState.isLoading) updateLoadingVisibility(viewState.isLoading)
      }
    }
  }

  /**
   * Back walks the web history before leaving the screen.
   */
  override fun handleBack(): Boolean {
    if (binding.controllerShopHelpWebview.canGoBack()) {
      binding.controllerShopHelpWebview.goBack()
      return true
    }
    return super.handleBack()
  }

  override fun onDestroyView(view: View) {
    // Loading is stopped before super tears down the view.
    binding.controllerShopHelpWebview.stopLoading()
    super.onDestroyView(view)
  }

  val onBackPressEvents = viewEvents.filterMap(1)

  val errorRetryEvents = viewEvents.filterMap(2)

  val startEvents = viewEvents.filterMap(3)

  val reloadEvents = viewEvents.filterMap(4)

  /**
   * Chrome-client and page events share code 5 and are debounced by 325 ms, so a burst yields one
   * event.
   */
  val changeEvents = viewEvents.filterMapDebounce(5, 325L)

  val binding: ControllerShopHelpBinding
    get() = viewBinding as ControllerShopHelpBinding

  fun showError(error: String, isError: Boolean) {
    binding.controllerShopHelpError.textView.text = error
    binding.controllerShopHelpError.isVisible = isError
  }

  fun openUrl(url: String?) {
    val webView = binding.controllerShopHelpWebview
    when {
      // mailto and tel links open other apps instead of loading in the web view.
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
        // A null or blank url loads nothing and drops the back history.
        webView.clearHistory()
      }
    }
  }
}
