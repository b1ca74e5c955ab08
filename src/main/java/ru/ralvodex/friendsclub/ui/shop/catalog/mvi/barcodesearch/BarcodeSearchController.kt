/*
 * Camera barcode scanner screen for a shop. It publishes decoded codes and user events (close or
 * back, return to the screen, error dismissed) as streams for the presenter. It turns decoding on
 * or off and shows loading and errors from the view state. render compares each new state with the
 * previous one, so only changed fields touch the views. The DI scope gets Params with the shop id
 * and a search module picked by that id. The camera pauses and resumes with the activity and with
 * the view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.zxing.Result
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.search.main.di.GoSearchMainModule
import ru.ralvodex.friendsclub.domain.shop.search.main.di.SearchMainModule
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.routing.SparRoute.BarcodeSearch.ShopId
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerBarcodeSearchBinding

import toothpick.config.Module

class BarcodeSearchController
  : ScopedMviController<BarcodeSearchScreen.ViewState, BarcodeSearchScreen.View, BarcodeSearchPresenter>(),
    BarcodeSearchScreen.View {

  // Non-null only between onRootViewCreated and onDestroyView. Methods that use binding!! must be
  // called within that window.
  private var binding: ControllerBarcodeSearchBinding? = null

  // The dispatcher points back at this controller, and render applies its changes through that
  // reference.
  private val diffDispatcher = ViewStateDiffDispatcher().also { it.barcodeSearchController = this }

  // A PublishRelay does not replay, so codes decoded while nobody is subscribed are lost.
  private val decodedCodes = PublishRelay.create<Result>()

  override val newCodeDecoded: Observable<Result> = decodedCodes

  // These three streams share the events relay. Each one keeps only the pairs carrying its own id.
  override val backClicks: Observable<Unit> = events.filterEvents(EVENT_ID_BACK)

  override val backToScreenIntent: Observable<Unit> = events.filterEvents(EVENT_ID_BACK_TO_SCREEN)

  override val errorClicks: Observable<Unit> = events.filterEvents(EVENT_ID_ERROR_SHOWN)

  override fun onRootViewCreated(rootView: View) {
    val _binding = ControllerBarcodeSearchBinding.bind(rootView)
    binding = _binding

    _binding.closeButton.setOnClickListener {
      events.accept(EVENT_ID_BACK to Unit)
    }

    // The screen starts with the laser and status text hidden and the camera paused. Decoding
    // begins only once a state enables it.
    _binding.barcodeView.viewFinder.setLaserVisibility(false)
    with(_binding.barcodeView.statusView) { visibility = View.GONE }
    _binding.barcodeView.barcodeView.pause()
  }

  @Suppress("DuplicatedCode") // Rendering boilerplate
  override fun render(
    viewState: BarcodeSearchScreen.ViewState
  ) {
    // stateHolder is read as the last rendered state. It is null on the first render.
    val oldState = stateHolder as BarcodeSearchScreen.ViewState?
    with(diffDispatcher.barcodeSearchController!!) {
      val state = viewState
      // On the first render every field is applied, including both errors.
      if (oldState == null) {
        setLoading(state.isLoading)
        showError(state.productNotFoundError)
        showError(state.commonError)
        setScanningEnabled(state.isDecoderStarted)
      } else {
        val isLoading = state.isLoading
        if (isLoading != oldState.isLoading) setLoading(isLoading)
        // The comparison with the previous error keeps an unchanged one from being shown again on
        // each render.
        if (state.productNotFoundError != oldState.productNotFoundError) showError(state.productNotFoundError)
        if (state.commonError != oldState.commonError) showError(state.commonError)
        val isDecoderStarted = state.isDecoderStarted
        if (isDecoderStarted != oldState.isDecoderStarted) setScanningEnabled(isDecoderStarted)
      }
    }
  }

  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

    /**
     * Read on use; both the Params binding and the module choice below depend on it.
     */
    private val shopId: ShopId
      get() = (getScreenKey() as BarcodeSearchKey).shopId

    override fun getLayoutId(): Int = R.layout.controller_barcode_search

    override val presenterClass: Class<*> = BarcodeSearchPresenter::class.java

    override val moduleBindings: ToothpickModuleBindings
      get() = object : ToothpickModuleBindings {

        override fun bindInto(module: Module) {
          // Params carry the shop id read from the screen key, so the presenter's scope sees the
          // same id as the module choice.
          module.bind(BarcodeSearchScreen.Params::class.java).toInstance(BarcodeSearchScreen.Params(shopId))
        }
      }

    override val extraModules: List<Module>
      get() {
        return listOf(
          DomainProfileModule(),
          if (shopId == ShopId.go) {
            GoSearchMainModule()
          } else {
            SearchMainModule()
          }
        )
      }
  }

  override fun createPresenter(): BarcodeSearchPresenter {
    // The presenter comes from the screen scope, so it receives Params and the extra modules. The
    // scope must already exist.
    return screenScope!!.getInstance(BarcodeSearchPresenter::class.java)
  }

  // Returning true marks the back press as handled. Leaving the screen is left to whoever handles
  // backClicks.
  override fun handleBack(): Boolean {
    events.accept(EVENT_ID_BACK to Unit)
    return true
  }

  // A null binding means the view is gone, so there is no camera to resume or pause.
  override fun onActivityResumed(activity: Activity) {
    binding?.let { _binding ->
      _binding.barcodeView.barcodeView.resume()
    }
  }

  override fun onActivityPaused(activity: Activity) {
    binding?.let { _binding ->
      _binding.barcodeView.barcodeView.pause()
    }
  }

  // Coming back to the screen starts the decoder again.
  override fun onAttach(view: View) {
    super.onAttach(view)
    // Coming back to the screen starts the decoder again.
    events.accept(EVENT_ID_BACK_TO_SCREEN to Unit)
  }

  // Enabling resumes the camera and registers continuous decoding. Disabling stops decoding but
  // does not pause the camera.
  fun setScanningEnabled(enabled: Boolean) {
    val _binding = binding!!
    if (enabled) {
      _binding.barcodeView.barcodeView.resume()
      // Each scan result goes to the presenter, which reads its text and format.
      _binding.barcodeView.decodeContinuous { result ->
        decodedCodes.accept(result.result)
      }
    } else {
      _binding.barcodeView.barcodeView.stopDecoding()
    }
  }

  override fun onDestroyView(view: View) {
    // The camera is paused before the binding is dropped, while the view still exists.
    binding!!.barcodeView.barcodeView.pause()
    binding = null
    super.onDestroyView(view)
  }

  fun setLoading(isLoading: Boolean) {
    val _binding = binding!!
    _binding.loading.isVisible = isLoading
    // While loading, the icon takes the loading tint, and otherwise the default tint. activity!!
    // requires the controller to be attached.
    val color = if (isLoading) R.color.scan_qr_tint_loading else R.color.scan_qr_tint_default
    _binding.iconView.setColorFilter(ContextCompat.getColor(activity!!, color))
  }

  /**
   * A shown error keeps scanning stopped until its snackbar goes away; then the presenter starts
   * the decoder again.
   */
  fun showError(oneshot: Oneshot<String>?) {
    // A null Oneshot, or a consume() that yields null, shows nothing. So each message appears at
    // most once.
    oneshot?.consume()?.let {
      showSnackbar(it, icon = R.drawable.ic_notification_reject, onDismiss = {
        events.accept(EVENT_ID_ERROR_SHOWN to Unit)
      })
    }
  }

  companion object {
    /**
     * These ids share one events relay, so they must stay distinct.
     */
    const val EVENT_ID_BACK = 1001
    const val EVENT_ID_BACK_TO_SCREEN = 1004
    const val EVENT_ID_ERROR_SHOWN = 1005
  }
}
