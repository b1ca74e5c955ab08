/*
 * Shows a web page in a WebView with back, share, retry and error controls, and turns each user or
 * page callback into an indexed pair pushed onto the events relay. Each intent method filters that
 * relay by its index and feeds the presenter, whose states come back through render. Render
 * applies only the fields that changed since the last state kept in stateHolder, so a page loads
 * once per new url. The screen key must be a PelmeDorKey, because the scope module reads its url,
 * title and date.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.PelmeDorControllerBinding
import toothpick.config.Module
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

class PelmeDorController :
    ScopedMviController<PelmeDorScreen.ViewState, PelmeDorScreen.View, PelmeDorPresenter>(),
    PelmeDorScreen.View {

  /**
   * The dispatcher's controller points back to this controller, so the with block in render acts
   * on this same instance.
   */
  val dispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@PelmeDorController }
  val chromeClient = AndroidWebChromeClient { }
  /**
   * Each page callback only pushes an event into events. The third callback's argument is
   * forwarded unchanged.
   */
  val webViewClient = AndroidWebViewClient(
      { events.accept(5 to it.orEmpty()) },
      { events.accept(6 to it.orEmpty()) },
      { events.accept(2 to it) },
      { events.accept(3 to Unit) }
  )

  /**
   * This cast is valid only between createViewBinding and view destruction.
   */
  val binding: PelmeDorControllerBinding get() = viewBinding as PelmeDorControllerBinding

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return PelmeDorControllerBinding.inflate(inflater, container, false)
  }

  override fun createPresenter(): PelmeDorPresenter =
      screenScope!!.getInstance(PelmeDorPresenter::class.java)

  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<PelmeDorPresenter>
      get() = PelmeDorPresenter::class.java
    override val extraModules: List<Module>
      get() = emptyList()
    override val moduleBindings: ToothpickModuleBindings
      get() = object : ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // This throws if the controller is opened with a key that is not an PelmeDorKey.
          val key = this@PelmeDorController.getScreenKey() as PelmeDorKey
          // The presenter receives these SharedParams by injection, which is how the key's url,
          // title and date reach it.
          module.bind(PelmeDorScreen.SharedParams::class.java)
              .toInstance(PelmeDorScreen.SharedParams(key.pelmeDorUrl, key.title, key.date))
        }
      }
  }

  override fun onRootViewCreated(rootView: View) {
    // Both the toolbar back icon and the error view's back button emit index 0, so both map to
    // closeIntent.
    binding.icBack.setOnClickListener { events.accept(0 to Unit) }
    binding.error.setRefreshButtonClickListener { events.accept(4 to Unit) }
    binding.error.setButtonBackClickListener { events.accept(0 to Unit) }
    binding.icShare.setOnClickListener { events.accept(1 to Unit) }
    with(binding.content) {
      webViewClient = this@PelmeDorController.webViewClient
      webChromeClient = chromeClient
      // The loaded page gets JavaScript and DOM storage, and uses the default cache policy.
      with(settings) {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
      }
    }
  }

  /**
   * The message is set even when it is hidden, and visibility follows isError alone.
   */
  fun showError(error: String, isError: Boolean) {
    binding.error.setMessage(error)
    binding.error.isVisible = isError
  }

  /**
   * A null text does nothing, so clearing shareText never opens a chooser. Emitting 8 leads the
   * presenter to reset shareText, so a later render does not share again.
   */
  fun shareReceipt(shareText: String?) {
    if (shareText != null) {
      val sendIntent = Intent()
      sendIntent.action = Intent.ACTION_SEND
      sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
      sendIntent.type = "text/plain"
      startActivity(Intent.createChooser(sendIntent, resources!!.getString(R.string.receipt_share_title)))
      // tells the presenter that the share text has been consumed
      events.accept(8 to Unit)
    }
  }

  /**
   * Each intent filters the shared relay by index, so these indices must match the ones emitted in
   * the listeners and web callbacks above.
   */
  override fun closeIntent(): Observable<Unit> = events.filterEvents(0)

  override fun shareIntent(): Observable<Unit> = events.filterEvents(1)

  /**
   * This carries the Boolean from the client's third callback, which the presenter replaces with
   * the current connectivity state.
   */
  override fun receivedErrorIntent(): Observable<Boolean> = events.filterMapByIndex(2)

  override fun receivedSslErrorIntent(): Observable<Unit> = events.filterEvents(3)

  override fun retryIntent(): Observable<Unit> = events.filterEvents(4)

  override fun shareClearIntent(): Observable<Unit> = events.filterEvents(8)

  override fun pageStartedIntent(): Observable<String> = events.filterMapByIndex(5)

  override fun pageFinishedIntent(): Observable<String> = events.filterMapByIndex(6)

  override fun render(viewState: PelmeDorScreen.ViewState) {
    // stateHolder keeps the last rendered state, and it is null on the first render, so every
    // field is applied once.
    val previous = stateHolder as PelmeDorScreen.ViewState?
    stateHolder = viewState
    with(dispatcher.controller) {
      if (previous == null) {
        // first render
        val url = viewState.url
        // A null or blank url loads nothing and only clears the WebView history.
        if (url != null && !url.isBlank()) {
          binding.content.loadUrl(url)
        } else {
          binding.content.clearHistory()
        }
        showError(viewState.error, viewState.isError)
        binding.content.isVisible = viewState.isContent
        binding.loadingIndicator.isVisible = viewState.isLoading
        shareReceipt(viewState.shareText)
        return
      }
      // state changed
      if (viewState.url != previous.url) {
        // Error sets url to null and Retry restores the key's url, so a retry changes url and
        // triggers a fresh loadUrl.
        val url = viewState.url
        if (url != null && !url.isBlank()) {
          binding.content.loadUrl(url)
        } else {
          binding.content.clearHistory()
        }
      }

      if (viewState.isError != previous.isError || viewState.error != previous.error) {
        showError(viewState.error, viewState.isError)
      }

      if (viewState.isContent != previous.isContent) {
        binding.content.isVisible = viewState.isContent
      }
      if (viewState.isLoading != previous.isLoading) {
        binding.loadingIndicator.isVisible = viewState.isLoading
      }
      // For example, shareText goes from null to a text, opening the chooser, and then back to
      // null after event 8, where shareReceipt(null) is a no-op.
      if (viewState.shareText != previous.shareText) {
        shareReceipt(viewState.shareText)
      }
    }
  }

  override fun onDestroyView(view: View) {
    // Loading stops before super tears down the view, so page callbacks do not keep arriving for a
    // destroyed screen.
    binding.content.stopLoading()
    super.onDestroyView(view)
  }
}
