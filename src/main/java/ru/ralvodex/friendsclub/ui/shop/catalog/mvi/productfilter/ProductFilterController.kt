package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog

import toothpick.config.Module

import eventbus.sendEvent

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shop.catalog.category.di.CategoryModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.FilterListModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple.showMultipleSelectBottomSheet
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single.show
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerProductFilterBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.MultiSelectDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.SingleSelectDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.View
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterScreen.ViewState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.di.ProductFilterPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.controllers.ProductFilterEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformerImpl

class ProductFilterController :
  ScopedMviController<ViewState, View, ProductFilterPresenter>(), View {

  /**
   * The dispatcher keeps a back-reference to this controller, and render() reaches the epoxy
   * controller and dialogs through it.
   */
  val viewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.productFilterController = this }
  var epoxyController: ProductFilterEpoxyController? = null
  var multiSelectDialog: BottomSheetDialog? = null
  var singleSelectDialog: BottomSheetDialog? = null

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ControllerProductFilterBinding {
    return ControllerProductFilterBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: android.view.View) {
    (binding as ControllerProductFilterBinding).toolbar.setNavigationOnClickListener {
      sendEvent(1001, Unit, events)
    }
    (binding as ControllerProductFilterBinding).cancel.setOnClickListener {
      sendEvent(1002, Unit, events)
    }
    (binding as ControllerProductFilterBinding).apply.setOnClickListener {
      sendEvent(1003, Unit, events)
    }

    // Kept in a field so render() can push filter data. Until this runs, render() skips setData
    // because of the ?. call.
    val epoxyController = ProductFilterEpoxyController(events)
    (binding as ControllerProductFilterBinding).filterList.setController(epoxyController)
    this.epoxyController = epoxyController
  }

  // Applies only the parts of the view state that changed since the previous render
  override fun render(viewState: ViewState) {
    // With no previous state, everything is rendered. Otherwise each part is re-rendered only when
    // it differs from the previous state.
    val productFilterController = viewStateDiffDispatcher.productFilterController
    when (val oldViewState = stateHolder) {
      null -> {
        productFilterController.apply {
          epoxyController?.setData(viewState.filters)
          renderMultiSelectDialog(viewState.multiSelectDialogState)
          renderSingleSelectDialog(viewState.singleSelectDialogState)
        }
      }
      else -> {
        // Positional destructuring depends on the ViewState component order: filters, then
        // multi-select state, then single-select state.
        val (newFilters, newMultiSelectState, newSingleSelectState) =
          viewState
        val (oldFilters, oldMultiSelectState) =
          oldViewState
        if (newFilters != oldFilters) {
          productFilterController.epoxyController?.setData(newFilters)
        }
        if (newMultiSelectState != oldMultiSelectState) {
          productFilterController.renderMultiSelectDialog(newMultiSelectState)
        }
        // The old single-select state is read by property because the destructuring above binds
        // only two components.
        if (newSingleSelectState != oldViewState.singleSelectDialogState) {
          productFilterController.renderSingleSelectDialog(newSingleSelectState)
        }
      }
    }.let { }
  }

  override fun createScopedConfig(): ScopedMviController.ScopedConfig =
    object: ScopedMviController.ScopedConfig {
      override fun getLayoutId(): Int =
        R.layout.controller_product_filter

      override fun getPresenterClass(): Class<*> =
          ProductFilterPresenter::class.java

      // These bindings are singletons within this screen's scope, and createPresenter() resolves
      // them from there.
      override fun getExtraModules(): List<Module> =
        listOf(
          ProductFilterPresentationModule().apply {
            bind(ProductFilterToUiTransformer::class.java)
              .to(ProductFilterToUiTransformerImpl::class.java)
              .singleton()
            bind(SortingToUiTransformer::class.java)
              .to(SortingToUiTransformerImpl::class.java)
              .singleton()
            bind(FilterComponentUiResetter::class.java)
              .to(FilterComponentUiResetterImpl::class.java)
              .singleton()
          },
          ShoppingCartCatalogModule(),
          CategoryModule())
    }

  /**
   * A non-null state opens a new sheet and keeps a reference to it. A null state dismisses the
   * current sheet and clears it. Needs an attached activity.
   */
  fun renderMultiSelectDialog(state: MultiSelectDialogState?) {
    multiSelectDialog = if (state != null) {
      showMultipleSelectBottomSheet(
        activity!!,
        state.title,
        state.items,
        state.selectedIds,
        { selectedItems ->
          sendEvent(1004, state.filterId to selectedItems, events)
        },
        {
          sendEvent(1005, Unit, events)
        })
    } else {
      multiSelectDialog?.dismiss()
      null
    }
  }

  /**
   * Works the same way as renderMultiSelectDialog, but for the single-select sheet.
   */
  fun renderSingleSelectDialog(state: SingleSelectDialogState?) {
    singleSelectDialog = if (state != null) {
      show(
        activity!!,
        state.title,
        state.items,
        state.selectedId,
        { id ->
          sendEvent(1006, state.filterId to id, events)
        },
        {
          sendEvent(1007, Unit, events)
        })
    } else {
      singleSelectDialog?.dismiss()
      null
    }
  }

  override fun createPresenter(): ProductFilterPresenter {
    // The screen key must be a ProductFilterKey, or the cast throws. The scope must already exist.
    val filterId = (getScreenKey() as ProductFilterKey).filterId
    return ProductFilterPresenter(
      filterId = filterId,
      schedulers = scope!!.getInstance(AppSchedulers::class.java),
      filterListModel = scope!!.getInstance(FilterListModel::class.java),
      router = scope!!.getInstance(Router::class.java),
      productFilterToUiTransformer = scope!!.getInstance(ProductFilterToUiTransformer::class.java),
      sortingToUiTransformer = scope!!.getInstance(SortingToUiTransformer::class.java),
      resetter = scope!!.getInstance(FilterComponentUiResetter::class.java))
  }

  /**
   * Returns true to consume back presses. It sends the same event as the toolbar navigation click.
   */
  override fun handleBack(): Boolean {
    sendEvent(1001, Unit, events)
    return true
  }

  /**
   * Drops references to view-bound objects before the base class tears down the view.
   */
  override fun onDestroyView(view: android.view.View) {
    multiSelectDialog = null
    singleSelectDialog = null
    epoxyController = null
    super.onDestroyView(view)
  }
}
