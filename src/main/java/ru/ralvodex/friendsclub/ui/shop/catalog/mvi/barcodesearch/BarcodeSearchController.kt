package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.hannesdorfmann.mosby3.mvi.MviPresenter

import intents.IntentEmitter

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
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

  // Non-null only between onRootViewCreated and onDestroyView, so the accessors using !! need a
  // created view.
  private var binding: ControllerBarcodeSearchBinding? = null

  private val diffDispatcher = ViewStateDiffDispatcher().also { it.view = this }

  override fun onRootViewCreated(rootView: View) {
    val _binding = ControllerBarcodeSearchBinding.bind(rootView)
    binding = _binding

    _binding.closeButton.setOnClickListener {
      events.emit(Close)
    }

    // Hides the laser and status view, leaving only the preview.
    _binding.barcodeView.viewFinder.setLaserVisibility(false)
    with(_binding.barcodeView.statusView) { visibility = View.GONE }
    _binding.barcodeView.barcodeView.pause()
  }

  @Suppress("DuplicatedCode") // Rendering boilerplate
  override fun render(
    viewState: BarcodeSearchScreen.ViewState
  ) {
    // A null stateHolder means the first render, so every field is applied. Later renders touch
    // only the fields that changed.
    val oldState = stateHolder
    with(diffDispatcher.view) {
      val state = viewState
      if (oldState == null) {
        setLoading(state.isLoading)
        showMessage(state.message)
        // Alerts and messages are oneshots: only a non-null result of consume() shows a snackbar.
        state.alert?.consume()?.let { showSnackbar(it, action = ::CloseAlert) }
        setScanningEnabled(state.isScanningEnabled)

      } else {
        val isLoading = state.isLoading
        val alert = state.alert
        val message = state.message

        if (isLoading != oldState.isLoading) setLoading(isLoading)
        if (message != oldState.message) showMessage(message)
        // The comparison with the previous alert keeps an unchanged alert from being consumed
        // again on each render.
        if (alert != oldState.alert) alert?.consume()?.let { showSnackbar(it, action = ::CloseAlert) }
        val isScanningEnabled = state.isScanningEnabled
        if (isScanningEnabled != oldState.isScanningEnabled) setScanningEnabled(isScanningEnabled)
      }
    }
  }

  override fun createScopedConfig(): ScopedMviController.ScopedConfig {
    return object : ScopedMviController.ScopedConfig {

      /**
       * Read once per config; both the Params binding and the module choice below depend on it.
       */
      private val shopId: ShopId = getScreenKey<BarcodeSearchKey>().shopId

      override val layoutId: Int = R.layout.controller_barcode_search

      override val presenterClass: Class<out BarcodeSearchPresenter> = BarcodeSearchPresenter::class.java

      override val screenBindings: ToothpickModuleBindings
        get() = object : ToothpickModuleBindings {

          override fun bindInto(module: Module) {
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
  }

  override fun createPresenter(): MviPresenter<*, *> {
    // screenScope must exist before the presenter is created, or !! throws.
    return screenScope!!.getInstance(BarcodeSearchPresenter::class.java)
  }

  override fun onBackPressed(): Boolean {
    // Back goes through the event stream and always reports itself handled, so the presenter
    // decides what happens.
    IntentEmitter.emit(1001, Unit, events)
    return true
  }

  override fun onActivityResumed(activity: Activity) {
    // Does nothing when no view is bound.
    binding?.let { _binding ->
      _binding.barcodeView.barcodeView.resume()
    }
  }

  override fun onActivityPaused(activity: Activity) {
    binding?.let { _binding ->
      _binding.barcodeView.barcodeView.pause()
    }
  }

  override fun onViewAttached(view: View) {
    IntentEmitter.emit(1004, Unit, events)
  }

  // Needs a bound view.
  fun setScanningEnabled(enabled: Boolean) {
    val _binding = binding!!
    if (enabled) {
      _binding.barcodeView.barcodeView.stopDecoding()
      // Each scan result is emitted as Proceed with its text and barcode format.
      _binding.barcodeView.decodeContinuous { result ->
        val barcode = result.text
        val format = result.barcodeFormat
        events.emit(Proceed(BarcodeSearchResult(barcode, format)))
      }
    } else {
      _binding.barcodeView.barcodeView.stopDecoding()
    }
  }

  override fun onDestroyView(view: View) {
    // Runs before binding is cleared, because binding is still needed here.
    binding!!.barcodeView.barcodeView.resume()
    binding = null
    super.onDestroyView(view)
  }

  // Switches both the spinner and the icon tint; needs a bound view and an attached activity.
  fun setLoading(isLoading: Boolean) {
    val _binding = binding!!
    _binding.loading.isVisible = isLoading
    val color = if (isLoading) R.color.scan_qr_tint_loading else R.color.scan_qr_tint_default
    binding!!.iconView.setColorFilter(ContextCompat.getColor(activity!!, color))
  }

  fun showMessage(oneshot: Oneshot<String>?) {
    oneshot?.consume()?.let {
      showSnackbar(it, icon = R.drawable.ic_notification_reject, action = ::CloseMessage)
    }
  }
}
