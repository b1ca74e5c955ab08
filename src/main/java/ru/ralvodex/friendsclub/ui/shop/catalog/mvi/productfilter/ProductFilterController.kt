/*
 * Shows the product filter screen as an MVI controller. Toolbar and button clicks, list
 * interactions and dialog results go into the events relay as (event id, payload) pairs, and view
 * states come back through render. render compares each new state with the previous one in
 * stateHolder and only updates the parts that changed: it pushes the filter list to the Epoxy
 * controller, or opens or closes the single and multi select bottom sheets. The presenter is built
 * from the screen scope configured by scopedConfig, using the filter id from ProductFilterKey, and
 * the views and dialogs are released in onDestroyView.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog

import toothpick.config.Module

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shop.catalog.category.di.CategoryModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.FilterListModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.routing.SparRoute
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
   * Points back to this controller, and render reaches the Epoxy controller and the dialog
   * renderers through this reference.
   */
  val viewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.productFilterController = this }
  /**
   * Created in onRootViewCreated and cleared in onDestroyView, so it is null whenever no view
   * exists, and the safe-call setData is then skipped.
   */
  var epoxyController: ProductFilterEpoxyController? = null
  /**
   * Holds the sheet shown for the last non-null MultiSelectDialogState, so that a later null state
   * can dismiss it.
   */
  var multiSelectDialog: BottomSheetDialog? = null
  var singleSelectDialog: BottomSheetDialog? = null

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ControllerProductFilterBinding {
    return ControllerProductFilterBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: android.view.View) {
    (viewBinding as ControllerProductFilterBinding).toolbar.setNavigationOnClickListener {
      events.accept(EVENT_ID_CLOSE to Unit)
    }
    (viewBinding as ControllerProductFilterBinding).cancel.setOnClickListener {
      events.accept(EVENT_ID_RESET_ALL to Unit)
    }
    (viewBinding as ControllerProductFilterBinding).apply.setOnClickListener {
      events.accept(EVENT_ID_SUBMIT to Unit)
    }

    // The list controller gets the same events relay, so filter rows emit events the same way as
    // the toolbar and the buttons.
    val epoxyController = ProductFilterEpoxyController(events)
    (viewBinding as ControllerProductFilterBinding).filterList.setController(epoxyController)
    this.epoxyController = epoxyController
  }

  // Applies only the parts of the view state that changed since the previous render
  override fun render(viewState: ViewState) {
    val productFilterController = viewStateDiffDispatcher.productFilterController
    // A null previous state means this is the first render, so the filters and both dialogs are
    // all drawn without any diffing.
    when (val oldViewState = stateHolder as ViewState?) {
      null -> {
        productFilterController.apply {
          epoxyController?.setData(viewState.filters)
          renderMultiSelectDialog(viewState.multiSelectDialogState)
          renderSingleSelectDialog(viewState.singleSelectDialogState)
        }
      }
      else -> {
        // Destructuring relies on the component order of filters, multi select and single select,
        // so reordering the ViewState properties would mix these up without a compile error.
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
        if (newSingleSelectState != oldViewState.singleSelectDialogState) {
          productFilterController.renderSingleSelectDialog(newSingleSelectState)
        }
      }
    }
  }

  override val scopedConfig: ScopedMviController.ScopedConfig =
    object: ScopedMviController.ScopedConfig {
      override val presenterClass: Class<*> =
          ProductFilterPresenter::class.java

      // Because this is a getter, each access builds a new module list, and the presentation
      // module binds the transformer and resetter interfaces as singletons within the screen
      // scope.
      override val extraModules: List<Module>
        get() = listOf(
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

  fun renderMultiSelectDialog(state: MultiSelectDialogState?) {
    multiSelectDialog = if (state != null) {
      // A new sheet opens on each call with a non-null state. Submit sends the chosen items tagged
      // with state.filterId, and dismiss sends EVENT_ID_MULTI_SELECT_DISMISS with no payload. The
      // call throws if the controller has no activity.
      activity!!.showMultipleSelectBottomSheet(
        state.title,
        state.items,
        state.selectedIds,
        { selectedItems ->
          events.accept(EVENT_ID_MULTI_SELECT_SUBMIT to ProductFilterScreen.MultiSelectDialogResult(state.filterId, selectedItems))
        },
        {
          events.accept(EVENT_ID_MULTI_SELECT_DISMISS to Unit)
        })
    } else {
      // A null state closes the open sheet, if there is one, and forgets it.
      multiSelectDialog?.dismiss()
      null
    }
  }

  fun renderSingleSelectDialog(state: SingleSelectDialogState?) {
    singleSelectDialog = if (state != null) {
      // Works like renderMultiSelectDialog but with a single selected id, and the result carries
      // state.filterId so that the handler knows which filter it belongs to.
      show(
        activity!!,
        state.title,
        state.items,
        state.selectedId,
        { id ->
          events.accept(EVENT_ID_SINGLE_SELECT_SUBMIT to ProductFilterScreen.SingleSelectDialogResult(state.filterId, id))
        },
        {
          events.accept(EVENT_ID_SINGLE_SELECT_DISMISS to Unit)
        })
    } else {
      singleSelectDialog?.dismiss()
      null
    }
  }

  /**
   * Needed for the unchecked cast of the scoped Router to Router<SparRoute, RouteContext>.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): ProductFilterPresenter {
    // The screen key must be a ProductFilterKey, or the cast throws, and its filterId becomes the
    // presenter's categoryId.
    val categoryId = (getScreenKey() as ProductFilterKey).filterId
    return ProductFilterPresenter(
      categoryId = categoryId,
      schedulers = screenScope!!.getInstance(AppSchedulers::class.java),
      filterListModel = screenScope!!.getInstance(FilterListModel::class.java),
      router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      productFilterToUiTransformer = screenScope!!.getInstance(ProductFilterToUiTransformer::class.java),
      sortingToUiTransformer = screenScope!!.getInstance(SortingToUiTransformer::class.java),
      filterComponentUiResetter = screenScope!!.getInstance(FilterComponentUiResetter::class.java))
  }

  /**
   * Always consumes the back press and turns it into the same close event as the toolbar
   * navigation icon, which leaves the closing to whatever handles that event.
   */
  override fun handleBack(): Boolean {
    events.accept(EVENT_ID_CLOSE to Unit)
    return true
  }

  /**
   * The dialogs are dismissed and all view-bound references cleared before super, so that nothing
   * created for the old view outlives it.
   */
  override fun onDestroyView(view: android.view.View) {
    multiSelectDialog?.dismiss()
    multiSelectDialog = null
    singleSelectDialog?.dismiss()
    singleSelectDialog = null
    epoxyController = null
    super.onDestroyView(view)
  }

  companion object {
    /**
     * These ids are the first element of each events pair, and they must stay distinct because the
     * payload type (Unit or a dialog result) depends on the id.
     */
    const val EVENT_ID_CLOSE = 1001
    const val EVENT_ID_RESET_ALL = 1002
    const val EVENT_ID_SUBMIT = 1003
    const val EVENT_ID_MULTI_SELECT_SUBMIT = 1004
    const val EVENT_ID_MULTI_SELECT_DISMISS = 1005
    const val EVENT_ID_SINGLE_SELECT_SUBMIT = 1006
    const val EVENT_ID_SINGLE_SELECT_DISMISS = 1007
  }
}
