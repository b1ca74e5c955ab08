/*
 * Shows a shop product list screen as an MVI view that collects taps, list selections and scrolls
 * and forwards them to a presenter or an events stream. Before the presenter is made, scopedConfig
 * builds a dependency scope for each list key, and the presenter takes its collaborators from that
 * scope. Each new ViewState goes through render, which compares it with the previous state held in
 * stateHolder and redraws only the parts that changed. Dialogs and bottom sheets are kept in
 * fields so that each redraw closes the old one first, and onDestroyView closes them all and
 * removes the scroll listeners.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.shop.catalog.main.FilterListModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.di.FavoritesModule
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModel
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.list.di.ProductListModule
import ru.ralvodex.friendsclub.domain.shop.product.list.di.ProductListProvider
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.shop.product.di.RepositoriesProductBindings
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single.show
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerProductListBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.di.ProductListPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListPlaceholderEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.CategoriesListToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.SpecialOffersCategoriesFilterBottomSheet
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.showCategoriesFilter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog
import toothpick.config.Module

class ProductListController :
  ScopedMviController<ProductListScreen.ViewState, ProductListScreen.View, ProductListPresenter>(),
  ProductListScreen.View {

  /**
   * Holds the scope name built in scopedConfig, which createPresenter passes on to the presenter.
   */
  private lateinit var scopeName: String

  /**
   * The dispatcher points back at this controller, and render uses that reference as the target of
   * every view update.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher().apply { controller = this@ProductListController }
  /**
   * The only source of the item click streams below; the placeholder controller that render
   * sometimes attaches feeds none of them.
   */
  val epoxyController = ProductListEpoxyController()

  override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return ControllerProductListBinding.inflate(layoutInflater, container, false)
  }

  /**
   * The cast holds because createViewBinding always inflates ControllerProductListBinding; reading
   * this before the view is created fails.
   */
  val binding: ControllerProductListBinding
    get() = viewBinding as ControllerProductListBinding

  /**
   * The presenter made for this screen; the view's clicks are reported to it directly.
   */
  private lateinit var presenter: ProductListPresenter

  /**
   * The suppression covers the unchecked cast of the Router instance to its generic type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): ProductListPresenter {
    // The key index and flag, read from the screen key, pick the list, and every other argument
    // comes from screenScope, which must already be open.
    return ProductListPresenter(
      (getScreenKey() as ProductListKey).index,
      (getScreenKey() as ProductListKey).flag,
      scopeName,
      screenScope!!.getInstance(AppSchedulers::class.java),
      screenScope!!.getInstance(PermissionsPersistence::class.java),
      screenScope!!.getInstance(ShoppingCartCatalogModel::class.java),
      screenScope!!.getInstance(ResourceReader::class.java),
      screenScope!!.getInstance(AnalyticsService::class.java),
      screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      screenScope!!.getInstance(ProductListModel::class.java),
      screenScope!!.getInstance(ProductListToUiTransformer::class.java),
      screenScope!!.getInstance(CategoriesListToUiTransformer::class.java),
      screenScope!!.getInstance(ProductFiltersChecker::class.java),
      screenScope!!.getInstance(FavoritesModel::class.java)
    ).also { presenter = it }
  }

  /**
   * This must run before createPresenter(): scopeName is lateinit, and reading it before this
   * assignment throws. The config is built once, when the scopes open.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig by lazy {
    // Each product list (key index and flag) gets its own scope
    scopeName = "ProductListScreenScope:${(getScreenKey() as ProductListKey).index}:${(getScreenKey() as ProductListKey).flag}"
    // For example, a key with index 3 and a flag printed as true gives the name
    // ProductListScreenScope:3:true, so two lists with different keys never share a scope.
    object : ScopedMviController.ScopedConfig {
      /**
       * The parent scope is named by the same per-list string built above.
       */
      override val parentScopeName: String? = scopeName

      /**
       * As a getter, this builds new module instances on every read rather than caching them.
       */
      override val extraModules: List<Module>
        get() {
          val presentationModule = ProductListPresentationModule()
          val productListModule: Module = ProductListModule()
          // The product repository bindings go into the same module, so the model bindings below
          // can resolve them inside this scope.
          RepositoriesProductBindings.bindInto(productListModule)
          productListModule.bind(ProductListModelImpl::class.java).singleton()
          // ProductListModel and FilterListModel both resolve through the same provider class,
          // while ProductListModelImpl is kept as one instance per scope.
          productListModule.bind(ProductListModel::class.java).toProvider(ProductListProvider::class.java)
          productListModule.bind(FilterListModel::class.java).toProvider(ProductListProvider::class.java)
          return listOf(
            presentationModule,
            productListModule,
            ShoppingCartCatalogModule(),
            FavoritesModule()
          )
        }

      override val presenterClass: Class<*> = ProductListPresenter::class.java
    }
  }

  /**
   * Every click listener calls the presenter field, which must already be set by createPresenter.
   */
  override fun onRootViewCreated(root: View) {
    with(binding.toolbar) {
      shoppingCart.setOnClickListener { presenter.onShoppingCartClicked() }
      searchView.setOnPlaceholderClickListener { presenter.onPlaceholderClicked() }
      searchView.setOnBarcodeSearchButtonListener { presenter.onBarcodeSearchButtonClicked() }
    }

    binding.errorView.setButtonClickListener { presenter.onReloadErrorClicked() }
    binding.sortAndFilterBar.setOnItemClickListener { item -> presenter.onSortAndFilterItemClicked(item) }
    binding.toolbar.navigationBackListener = { presenter.onBackClicked() }

    binding.list.apply {
      // The 4 dp offset is passed twice and the 12 dp offset once to the grid decoration.
      val dim0 = context.resources.getDimensionPixelOffset(R.dimen.padding_4_dp)
      val dim1 = context.resources.getDimensionPixelOffset(R.dimen.padding_12_dp)
      addItemDecoration(GridSpanDecoration(dim0, dim0, dim1))
      // The paging listener loads further pages, and the listener added below reports the scroll
      // direction; onDestroyView removes both.
      addOnScrollListener(endlessScrollListener)
    }

    binding.list.addOnScrollListener(scrollListener)
  }

  /**
   * Lazy, so the instance added here is the same one that render resets and that onDestroyView
   * removes.
   */
  private val endlessScrollListener by lazy {
    // Only the page number goes to the presenter; the second callback argument is ignored.
    EndlessRecyclerViewScrollListener { page, _ -> presenter.onLoadMore(page) }
  }

  /**
   * Reports whether the list moves down (positive) or up (negative); a still list reports nothing.
   */
  private val scrollListener = object : RecyclerView.OnScrollListener() {
    // For example, dy = 12 reports a downward move and dy = -5 an upward one.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      if (dy != 0) presenter.onScrollDirectionChanged(dy)
    }
  }

  /**
   * Each stream is taken from the main epoxy controller at the moment it is read.
   */
  override val categorySelections: Observable<SimpleCategory>
    get() = epoxyController.itemSelected()

  override val productSelections: Observable<ProductItem>
    get() = epoxyController.itemProductClicked()

  override val productIncrements: Observable<ProductItem>
    get() = epoxyController.productIncremented()

  override val productDecrements: Observable<ProductItem>
    get() = epoxyController.productDecremented()

  override val favoriteClicks: Observable<ProductItem>
    get() = epoxyController.favoriteClicked()

  override val lastPageRetryClicks: Observable<Unit>
    get() = epoxyController.lastPageRetryClicked()

  /**
   * Always returns true, so the system never handles back here itself; the presenter decides what
   * to do once the event arrives.
   */
  override fun handleBack(): Boolean {
    events.accept(EVENT_ID_BACK_PRESSED to Unit)
    return true
  }

  private var sortingBottomSheet: BottomSheetDialog? = null
  private var deliveryRestrictionDialog: AlcoholDeliveryRestrictionDialog? = null
  private var confirmDialog: AlertDialog? = null

  /**
   * Each dialog is dismissed and its field set to null so that none outlives the view, and this
   * all happens before super.onDestroyView.
   */
  override fun onDestroyView(view: View) {
    deliveryRestrictionDialog?.dismiss()
    deliveryRestrictionDialog = null
    confirmDialog?.dismiss()
    confirmDialog = null
    sortingBottomSheet?.dismiss()
    sortingBottomSheet = null
    specialOffersFilterSheet?.dismiss()
    specialOffersFilterSheet = null
    binding.list.apply {
      removeOnScrollListener(scrollListener)
      removeOnScrollListener(endlessScrollListener)
    }
    super.onDestroyView(view)
  }

  // Applies the whole state on the first render, afterwards only the parts that changed
  override fun render(new: ProductListScreen.ViewState) {
    // A null previous state means this is the first render, so every part is drawn once and the
    // method returns early.
    val old = stateHolder as ProductListScreen.ViewState?
    val target = viewStateDispatcher.controller
    // The new state is stored before any drawing, so the next call compares against it.
    stateHolder = new
    if (old == null) {
      target.showError(new.error)
      target.binding.list.isVisible = new.listVisible
      target.showFilterBar(new.filterBarState)
      target.binding.sortAndFilterBar.isVisible = new.sortAndFilterBarVisible
      // While placeholderVisible is true, a new placeholder controller is attached to the list,
      // and otherwise the shared main controller.
      val epoxy = if (new.placeholderVisible) {
        ProductListPlaceholderEpoxyController()
      } else target.epoxyController
      target.binding.list.setController(epoxy)
      if (new.resetPagination) {
        target.endlessScrollListener.resetState(true)
      }
      target.showOneshotMessage(new.message)
      target.updateShoppingCart(new.shoppingCartState)
      target.showSpecialOffersFilter(new.specialOffersState)
      target.showSortingSheet(new.sortingSheetVisible, new.sortingUiState)
      // setData feeds the main controller even while the placeholder is attached.
      target.epoxyController.setData(new.uiState, new.pagedListState)
      target.binding.nothingFound.root.isVisible = new.nothingFoundVisible
      target.showDeliveryRestrictionDialog(new.deliveryRestrictionState)
      target.handleCameraPermissionEvent(new.cameraPermissionEvent)
      target.showConfirmDialog(new.confirmDialogVisible)
      return
    }
    // From here on, each part is redrawn only when its fields differ by equality from the previous
    // state; for example, listVisible staying true does nothing.
    if (new.error != old.error) {
      target.showError(new.error)
    }
    if (new.listVisible != old.listVisible) {
      target.binding.list.isVisible = new.listVisible
    }
    if (new.filterBarState != old.filterBarState) {
      target.showFilterBar(new.filterBarState)
    }
    if (new.sortAndFilterBarVisible != old.sortAndFilterBarVisible) {
      target.binding.sortAndFilterBar.isVisible = new.sortAndFilterBarVisible
    }
    // Only a change of the flag swaps controllers, and each swap to true builds a new placeholder
    // controller.
    if (new.placeholderVisible != old.placeholderVisible) {
      val epoxy = if (new.placeholderVisible) {
        ProductListPlaceholderEpoxyController()
      } else target.epoxyController
      target.binding.list.setController(epoxy)
    }
    // Pagination resets only when the flag turns true, and then counts pages from the first one
    // again. A change to false does nothing, and a flag that stays true does not reset again.
    if (new.resetPagination != old.resetPagination) {
      if (new.resetPagination) {
        target.endlessScrollListener.resetState(true)
      }
    }
    if (new.message != old.message) {
      target.showOneshotMessage(new.message)
    }
    if (new.shoppingCartState != old.shoppingCartState) {
      target.updateShoppingCart(new.shoppingCartState)
    }
    if (new.specialOffersState != old.specialOffersState) {
      target.showSpecialOffersFilter(new.specialOffersState)
    }
    // The sheet is rebuilt when either its visibility or its content changes, so an open sheet
    // with new options is closed and opened again.
    if (new.sortingSheetVisible != old.sortingSheetVisible || new.sortingUiState != old.sortingUiState) {
      target.showSortingSheet(new.sortingSheetVisible, new.sortingUiState)
    }
    // The list data is pushed again when either the item state or the paging state changes.
    if (new.uiState != old.uiState || new.pagedListState != old.pagedListState) {
      target.epoxyController.setData(new.uiState, new.pagedListState)
    }
    if (new.nothingFoundVisible != old.nothingFoundVisible) {
      target.binding.nothingFound.root.isVisible = new.nothingFoundVisible
    }
    if (new.deliveryRestrictionState != old.deliveryRestrictionState) {
      target.showDeliveryRestrictionDialog(new.deliveryRestrictionState)
    }
    // Because handleCameraPermissionEvent clears the event's content, a repeated request needs an
    // event that is not equal to the previous one to get past this check.
    if (new.cameraPermissionEvent != old.cameraPermissionEvent) {
      target.handleCameraPermissionEvent(new.cameraPermissionEvent)
    }
    if (new.confirmDialogVisible != old.confirmDialogVisible) {
      target.showConfirmDialog(new.confirmDialogVisible)
    }
  }

  /**
   * Any open dialog is closed first, so at most one confirmation dialog exists, and false just
   * clears the field.
   */
  fun showConfirmDialog(visible: Boolean) {
    confirmDialog?.dismiss()
    confirmDialog = if (visible) {
      // Both the negative button and a dismissal report a cancel to the presenter.
      showConfirmationDialog(
        positiveButtonListener = { _, _ ->
          presenter.onConfirmDialogClicked()
        },
        negativeButtonListener = { _, _ ->
          presenter.onCancelConfirmDialogClicked()
        },
        dismissListener = { _ ->
          presenter.onCancelConfirmDialogClicked()
        }
      )
    } else null
  }

  /**
   * Like the other dialogs, the old one is closed before a new one may be shown, and activity!!
   * requires an attached activity.
   */
  fun showDeliveryRestrictionDialog(deliveryRestrictionDialogState: DeliveryRestrictionDialogState) {
    deliveryRestrictionDialog?.dismiss()
    deliveryRestrictionDialog = if (deliveryRestrictionDialogState.isVisible) {
      activity!!.showAlcoholDeliveryRestrictionDialog(
        title = deliveryRestrictionDialogState.title,
        description = deliveryRestrictionDialogState.description,
        positiveButtonContent = deliveryRestrictionDialogState.positiveButtonText to View.OnClickListener {
          // The OK, negative and dismiss actions each map to their own presenter callback.
          presenter.onClickedDialogOkAction()
        },
        negativeButtonButtonContent = deliveryRestrictionDialogState.negativeButtonText to View.OnClickListener {
          presenter.onClickedDialogNegativeAction()
        },
        onDismiss = { presenter.onDialogCancelled() }
      )
    } else {
      null
    }
  }

  /**
   * A null event or one whose content is null or false launches nothing.
   */
  fun handleCameraPermissionEvent(event: SingleEvent<Boolean>?) {
    // The event is consumed on read so the permission request fires only once
    val launch = if (event != null) {
      // The content is read and then cleared, so a later read of the same event object gives null.
      val value = event.content
      event.content = null
      value == true
    } else {
      false
    }
    if (launch) {
      // Only the camera permission is requested, and the result goes back to the presenter either
      // way.
      requestPermissions(
        arrayOf(android.Manifest.permission.CAMERA),
        onGranted = { presenter.onPermissionGranted() },
        onDenied = { presenter.onPermissionDenied() }
      )
    }
  }

  /**
   * Visibility and message are set together from one error state, even when only one of them
   * changed.
   */
  fun showError(error: ProductListScreen.ErrorState) {
    with(binding.errorView) {
      this.isVisible = error.visible
      setMessage(error.message)
    }
  }

  fun showSpecialOffersFilter(specialOffersCategoriesState: ProductListScreen.SpecialOffersCategoriesState) {
    // The current sheet is closed without its cancel; the false branch then drops the reference.
    specialOffersFilterSheet?.apply { setOnDismissListener(null); dismiss() }
    specialOffersFilterSheet = when (specialOffersCategoriesState.visible) {
      true -> {
        // Without resources the title falls back to an empty string, and the selected
        // subcategories go straight to the presenter.
        activity!!.showCategoriesFilter(
          title = resources?.getString(R.string.shop_special_offers_ctegories) ?: "",
          filterSubcategories = specialOffersCategoriesState.filterSubcategories,
          selectedSubcategories = specialOffersCategoriesState.selectedSubcategories,
          itemsSelectedClickListener = { presenter.onSubcategoriesSelected(it) },
          onDismissListener = { presenter.onFilterCategoriesCancel() }
        )
      }
      false -> null
    }
  }

  /**
   * Declared after its first use, which Kotlin allows for class properties.
   */
  private var specialOffersFilterSheet: SpecialOffersCategoriesFilterBottomSheet? = null

  /**
   * A null option list is shown as an empty one, and opening a sheet requires an attached
   * activity.
   */
  fun showSortingSheet(sortingSheetVisible: Boolean, sortingUiState: ProductListScreen.SortingUiState) {
    sortingBottomSheet?.dismiss()
    sortingBottomSheet = if (sortingSheetVisible) {
      show(
        context = activity!!,
        title = sortingUiState.title,
        options = sortingUiState.items.orEmpty(),
        selectedValue = sortingUiState.selectedValue,
        clickListener = { presenter.onSortingOptionSelected(it) },
        dismissListener = { presenter.onDismissSortingSheet() }
      )
    } else {
      null
    }
  }

  /**
   * placeholder true shows the text as a placeholder, and false shows it as a price.
   */
  fun updateShoppingCart(shoppingCartState: ProductListScreen.ShoppingCartState) {
    binding.toolbar.shoppingCart.setState(when (shoppingCartState.placeholder) {
      true -> ShoppingCartView.State.Placeholder(shoppingCartState.text)
      false -> ShoppingCartView.State.Price(shoppingCartState.text)
    })
  }

  /**
   * The three bar flags are applied on their own, so any mix of filter, badge and category
   * visibility can be shown.
   */
  fun showFilterBar(filterBarState: ProductListScreen.FilterBarState) {
    with(binding.sortAndFilterBar) {
      setFilterVisible(filterBarState.filterVisible)
      setFilterBadgeVisible(filterBarState.filterBadgeVisible)
      setCategoryVisible(filterBarState.categoryVisible)
    }
  }

  /**
   * A message is shown and reported only when consume() returns non-null text; after that the
   * presenter hears through the events stream that it was shown.
   */
  fun showOneshotMessage(message: Oneshot<String>?) {
    message?.consume()?.let {
      showMessage(text = it)
      events.accept(EVENT_ID_MESSAGE_SHOWN to Unit)
    }
  }

  /**
   * These two ids, each paired with Unit, are the only events this class pushes into the events
   * stream.
   */
  companion object {
    const val EVENT_ID_BACK_PRESSED = 1001
    const val EVENT_ID_MESSAGE_SHOWN = 1004
  }
}
