/*
 * Drives the product list screen of one category as an MVI loop: streams from the list, cart and
 * favourites models, the permission persistence and the view's intents become ScreenActions, and
 * reduce turns each one into a new ViewState and an optional command. A command schedules a list
 * request, changes the cart or pushes a route. List responses are combined with the latest cart
 * items, shaped by toResult into a ProductListResult and applied by reduceProductList. Paging is
 * tracked in pagedListState: a loaded list sets it to LOADED, next-page progress changes only its
 * status, and LoadPage is honoured only from LOADED. Camera permission denials pass through a
 * relay that is joined with the persisted asked flag.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import java.math.BigDecimal
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterSubcategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.pagination.hasNextPage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModel
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.fixedDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.PagedProductListUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.CategoriesListToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformer

/**
 * Presenter of the product list of one category (index of the key). With showFilters (the key's
 * flag) the category's subcategories are offered in the filter bar's category sheet rather than as
 * tags in the list.
 * The view reports its clicks through the on* methods; each becomes a ScreenAction that reduce
 * turns into the next state and an optional command.
 */
class ProductListPresenter(
    val categoryId: Int,
    val showFilters: Boolean,
    val scopeName: String,
    schedulers: AppSchedulers,
    val permissionsPersistence: PermissionsPersistence,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService,
    val router: Router<SparRoute, RouteContext>,
    val productListModel: ProductListModel,
    val productListToUiTransformer: ProductListToUiTransformer,
    val categoriesListToUiTransformer: CategoriesListToUiTransformer,
    val productFiltersChecker: ProductFiltersChecker,
    val favoritesModel: FavoritesModel
) : BaseDispatchingMviPresenter<ProductListScreen.View, ProductListScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * The list and cart streams, currentState, scheduleRequest and the cart relays used below are
     * all reached through these implementation references.
     */
    private val listModel = productListModel as ProductListModelImpl
    private val cartModel = shoppingCartModel as ShoppingCartCatalogModelImpl
    /**
     * Fed by onPermissionDenied. In getIntents each emission is paired with the latest value of
     * the persistence's permissionStream, so the asked flag is read at the moment of the denial.
     */
    private val permissionDenials = PublishRelay.create<Unit>()

    /**
     * The placeholder shows and the list stays hidden until the first result arrives in
     * reduceProductList. The cart text starts at "0", every sheet and dialog starts closed, and
     * the sorting items stay null until a loaded list carries sorting variants.
     */
    override fun initialState() = ProductListScreen.ViewState(
        error = ProductListScreen.ErrorState.HIDDEN,
        listVisible = false,
        filterBarState = ProductListScreen.FilterBarState(
            filterVisible = false,
            filterBadgeVisible = false,
            categoryVisible = false
        ),
        sortAndFilterBarVisible = true,
        placeholderVisible = true,
        resetPagination = false,
        message = null,
        shoppingCartState = ProductListScreen.ShoppingCartState(placeholder = false, text = "0"),
        specialOffersState = ProductListScreen.SpecialOffersCategoriesState(false, emptyList(), emptySet()),
        sortingSheetVisible = false,
        sortingUiState = ProductListScreen.SortingUiState(
            title = resourceReader.getString(R.string.catalog_product_list_sort_items_selection_title),
            items = null,
            selectedValue = null
        ),
        uiState = null,
        pagedListState = null,
        nothingFoundVisible = false,
        deliveryRestrictionState = DeliveryRestrictionDialogState.EMPTY,
        cameraPermissionEvent = null,
        confirmDialogVisible = false
    )

    /**
     * Each returned stream yields ScreenActions for reduce. Model streams report results and
     * progress, the intent streams carry the view's events, and the relay carries permission
     * denials.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The cart stream is used three times: combined with the list so products show their cart
        // quantities, mapped into ShoppingCartUpdated for the cart button, and sampled by
        // withLatestFrom for increments. Through withLatestFrom, an increment only becomes an
        // action after at least one cart has been emitted.
        val carts = cartModel.shoppingCartChanges
        // The list is shown at once and drawn again when the cart arrives, so each product shows
        // what is already in the cart.
        val productList = Observables.combineLatest(
            carts.map { it.items.orEmpty() }.startWith(emptyList<CartItem>()),
            listModel.responses
                // The list this screen's model holds already shows at once: the screen's view is
                // made again on the way back from the filter, whose filtered list is on its way.
                .startWith(Observable.fromCallable { listModel.currentState })
                .filter { it.products != null }
                .map { it.products!! }
                .distinctUntilChanged()
        ) { items, products -> ProductListState(toResult(items, products)) }

        // The deferred check reads currentState only at subscription time, so a model that already
        // holds products sends no Refresh and keeps its filtered or sorted list.
        return listOf(
            // A new model loads its list; one that holds a list keeps it, with its filters.
            Observable.defer { if (listModel.currentState.products == null) Observable.just(Refresh) else Observable.empty() },
            productList,
            listModel.responses
                .filter { it.nextPageLoadingState != null }
                .map { it.nextPageLoadingState!! }
                .distinctUntilChanged()
                .map { NextPageLoadingState(it) },
            carts.map { ShoppingCartUpdated(it) },
            // The stored cart comes into this screen's cart model, and each local change to it is
            // sent to the shop.
            cartModel.shoppingCartUpdates.map { ShoppingCartLiveUpdated(it) },
            cartModel.cartItemsStartRelay.map { SyncProducts },
            cartModel.loadingChanges.map { ShoppingCartLoadingState(it.localizeErrorState(resourceReader)) },
            cartModel.cartItemsUpdateChanges.map { ShoppingCartItemsUpdateState(it.localizeErrorState(resourceReader)) },
            (favoritesModel as FavoritesModelImpl).setFavoriteChanges
                .map { SetFavoriteState(it.localizeErrorState(resourceReader)) },
            intent { (it as ProductListController).events.filterEvents(ProductListController.EVENT_ID_BACK_PRESSED) }
                .map { Back },
            intent { (it as ProductListController).events.filterEvents(ProductListController.EVENT_ID_MESSAGE_SHOWN) }
                .map { NewsErrorClear },
            intent { it.categorySelections }
                .map { OpenCategory(it) },
            intent { it.productSelections }
                .map { ProductItemSelectedEvent(it) },
            intent { it.productIncrements }
                .withLatestFrom(carts) { product, cart -> ProductIncrementEvent(product, cart.shippingMethod?.type) },
            intent { it.productDecrements }
                .map { ProductDecrementEvent(it) },
            intent { it.favoriteClicks }
                .map { ProductFavoriteButton(it) },
            intent { it.lastPageRetryClicks }
                .map { LastPageRetryClicked },
            permissionDenials
                .withLatestFrom((permissionsPersistence as PermissionsPersistenceImpl).permissionStream) { _, asked ->
                    CameraPermissionDenied(asked)
                }
        )
    }

    /**
     * Turns the loaded list into what the screen shows; the error becomes a readable message.
     */
    private fun toResult(items: List<CartItem>, products: LceStateGeneric<*, *>): LceStateGeneric<ProductListResult, String> {
        // Content is null while the first load runs or after a failure with nothing loaded. In
        // that case result stays null and only the loading and error flags are passed on.
        val list = products.content as ProductListWithCategories?
        val result = list?.let {
            // With showFilters false, productListToUiTransformer is told to put subcategory tags
            // into the list itself. The sorting items map each variant's id and label to a
            // SelectionItem and stay null when the list has no sorting.
            ProductListResult(
                filterBarState = productFiltersChecker(it, showFilters),
                pagedProductListUi = PagedProductListUi(
                    productListUi = productListToUiTransformer(items, it, !showFilters),
                    pageable = it.pageable
                ),
                sortingUiState = ProductListScreen.SortingUiState(
                    title = resourceReader.getString(R.string.catalog_product_list_sort_items_selection_title),
                    items = it.sorting?.variants?.map { variant -> SelectionItem(variant.id, variant.label) },
                    selectedValue = it.sorting?.selectedId
                )
            )
        }
        // The loading flag and the result are carried over unchanged, and localizeErrorState turns
        // the Throwable into the String that reduceProductList and the error view read.
        return LceStateGeneric(products.isLoading, result, products.error as Throwable?)
            .localizeErrorState(resourceReader)
    }

    /**
     * Each on* method only dispatches an action; what it leads to is decided in reduce.
     */
    fun onShoppingCartClicked() = dispatchAction(OpenShoppingCart)

    fun onPlaceholderClicked() = dispatchAction(SearchClicked)

    fun onBarcodeSearchButtonClicked() = dispatchAction(BarcodeSearchClicked)

    fun onReloadErrorClicked() = dispatchAction(Refresh)

    fun onBackClicked() = dispatchAction(Back)

    /**
     * The page number is not checked here. LoadPage in reduce drops it unless the current page has
     * loaded and another page exists.
     */
    fun onLoadMore(page: Int) = dispatchAction(LoadPage(page))

    fun onSortAndFilterItemClicked(item: SortAndFilterBarAction) = dispatchAction(SortAndFilterOpen(item))

    /**
     * The sort and filter bar hides while the list scrolls down and comes back on scrolling up.
     */
    fun onScrollDirectionChanged(scrollDirection: Int) = dispatchAction(ScrollDirectionChanged(scrollDirection))

    fun onSortingOptionSelected(id: String) = dispatchAction(SortDialogSubmitted(id))

    fun onDismissSortingSheet() = dispatchAction(SortDialogDismissed)

    fun onSubcategoriesSelected(selected: Set<String>) = dispatchAction(SpecialOffersCategoriesSelected(selected))

    fun onFilterCategoriesCancel() = dispatchAction(SpecialOffersCategoriesDismissed)

    fun onClickedDialogOkAction() = dispatchAction(DeliveryChangePositiveButton)

    fun onClickedDialogNegativeAction() = dispatchAction(DeliveryChangeNegativeButton)

    fun onDialogCancelled() = dispatchAction(DeliveryRestrictionDialogDismissed)

    /**
     * Reached after the view obtained the camera permission. Reduce then opens barcode search.
     */
    fun onPermissionGranted() = dispatchAction(CameraPermissionGranted)

    /**
     * A denial is told apart by whether the permission was asked before, which the persistence
     * keeps.
     */
    fun onPermissionDenied() = permissionDenials.accept(Unit)

    /**
     * The camera settings dialog asks for the permission once more.
     */
    fun onConfirmDialogClicked() = dispatchAction(CameraPermissionRetry)

    /**
     * Closes the camera settings dialog without asking for the permission again.
     */
    fun onCancelConfirmDialogClicked() = dispatchAction(CameraPermissionDialogDismissed)

    /**
     * Every branch returns the next state paired with a command or null. Branches that only
     * navigate or call a model return previousState unchanged, and actions that are not matched
     * fall through to else with no change.
     */
    override fun reduce(
        previousState: ProductListScreen.ViewState,
        action: ScreenAction
    ): Pair<ProductListScreen.ViewState, Command<ScreenAction>?> = when (action) {
        is Refresh -> previousState.copy(
            error = ProductListScreen.ErrorState.HIDDEN,
            placeholderVisible = previousState.uiState == null
        ) to command {
            // Refresh reloads the list and the cart together. The placeholder set above shows only
            // when no list has been drawn yet, so a reload after an error keeps any list already
            // shown.
            listModel.scheduleRequest(ProductListRequest.Refresh(categoryId))
            cartModel.refreshShoppingCart()
        }
        is ProductListState -> reduceProductList(previousState, action)
        is NextPageLoadingState -> {
            // Loading is checked before error, so a state flagged both loading and error shows
            // progress at the list's end.
            val pageStatus = when {
                action.state.isLoading -> PageStatus.PROGRESS
                action.state.isError -> PageStatus.ERROR
                else -> PageStatus.LOADED
            }
            // While no page has loaded, pagedListState is null and the status change is dropped.
            // resetPagination is cleared so a progress update does not restart the scroll counter.
            previousState.copy(
                pagedListState = previousState.pagedListState?.copy(pageStatus = pageStatus),
                resetPagination = false
            ) to null
        }
        is LoadPage -> {
            // A page is asked for only when the last one has loaded and more remain.
            val paging = previousState.pagedListState
            // Example: pageable at page 2 with more pages and status LOADED, so the requested page
            // is scheduled. The same call during PROGRESS or ERROR is ignored, which keeps
            // repeated scroll callbacks from queuing duplicate loads.
            if (paging != null && paging.pageStatus == PageStatus.LOADED && paging.pageable.hasNextPage()) {
                previousState to command {
                    listModel.scheduleRequest(ProductListRequest.LoadPageByNumber(categoryId, action.pageNumber))
                }
            } else {
                previousState to null
            }
        }
        is LastPageRetryClicked -> {
            // Retry asks for the page after the last loaded one. For example, a pageable at page 3
            // requests page 4. With no page loaded there is no command.
            val paging = previousState.pagedListState
            previousState to paging?.let {
                command {
                    listModel.scheduleRequest(ProductListRequest.LoadPageByNumber(categoryId, it.pageable.pageNumber + 1))
                }
            }
        }
        is ShoppingCartUpdated -> {
            // The cart button shows the total less the discount; missing amounts count as zero.
            val total = action.shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
            // Example: a total of 1500 and a discount of 200 give 1300, which fixedDecimalFormat
            // turns into the button text. A cart with neither amount shows zero.
            val discount = action.shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
            previousState.copy(
                shoppingCartState = ProductListScreen.ShoppingCartState(
                    placeholder = false,
                    text = fixedDecimalFormat.format(total.subtract(discount))
                )
            ) to null
        }
        is ShoppingCartLiveUpdated -> previousState to command { cartModel.updateShoppingCartState(action.shoppingCart) }
        is SyncProducts -> previousState to command { cartModel.syncProducts() }
        is ShoppingCartLoadingState -> reduceMessage(previousState, action.lce)
        is ShoppingCartItemsUpdateState -> reduceMessage(previousState, action.lce)
        is SetFavoriteState -> reduceMessage(previousState, action.state)
        is NewsErrorClear -> previousState.copy(message = null) to null
        is ProductIncrementEvent -> {
            // Alcohol can only be picked up by the user himself: with any other shipping method
            // the restriction dialog offers to change it and nothing is added.
            if (!action.product.isAlcohol || action.shippingMethod == ShippingMethodType.SELF) {
                // Allowed cases add the product at once. A null shipping method differs from SELF,
                // so alcohol is refused until a method is chosen.
                previousState to command { cartModel.incrementProduct(action.product) }
            } else {
                // Only the dialog state changes here, and the product is not added. Its positive
                // button leads to the delivery screen, and either other way out resets it to
                // EMPTY.
                previousState.copy(
                    deliveryRestrictionState = DeliveryRestrictionDialogState(
                        true,
                        resourceReader.getString(2131952259),
                        resourceReader.getString(2131952255),
                        resourceReader.getString(2131952257),
                        resourceReader.getString(2131952256)
                    )
                ) to null
            }
        }
        is ProductDecrementEvent -> previousState to command { cartModel.decrementProduct(action.product) }
        is ProductFavoriteButton -> previousState to command {
            (favoritesModel as FavoritesModelImpl).setFavorite(action.product.id, !action.product.isFavorite)
        }
        is ProductItemSelectedEvent -> previousState to command {
            // Pushing a route returns an action that runs only when invoked, so the trailing
            // invoke performs the navigation inside the command.
            router.push(SparRoute.ProductCard(action.product)).invoke()
        }
        is OpenCategory -> previousState to command {
            // showFilters is passed on to the child list, so a subcategory screen keeps the
            // parent's filter mode.
            router.push(SparRoute.ShopProductList(action.category.id, showFilters)).invoke()
        }
        is OpenShoppingCart -> previousState to command { router.push(SparRoute.ShoppingCart(null)).invoke() }
        is SearchClicked -> previousState to command { router.push(SparRoute.Search(null)).invoke() }
        is Back -> previousState to command { router.back().invoke() }
        is SortAndFilterOpen -> when (action.sortAndFilterBarAction) {
            // Sort only opens the sheet, whose items come from the last loaded list's
            // sortingUiState.
            SortAndFilterBarAction.SORT -> previousState.copy(sortingSheetVisible = true) to null
            // The filter screen is pushed under this presenter's scopeName, so it shares the scope
            // that holds this list's models.
            SortAndFilterBarAction.FILTER -> previousState to command {
                // Under this list's scope: the filter reads FilterListModel from its module.
                router.push(SparRoute.ShopProductFilter(categoryId), RouteContext(scopeName)).invoke()
            }
            // The category sheet uses the subcategories that reduceProductList stored in
            // specialOffersState.
            SortAndFilterBarAction.CATEGORY -> previousState.copy(
                specialOffersState = previousState.specialOffersState.copy(visible = true)
            ) to null
        }
        is SortDialogSubmitted -> previousState.copy(
            sortingSheetVisible = false,
            placeholderVisible = true
        ) to command {
            // The placeholder shows until the re-sorted list arrives, and reduceProductList then
            // hides it.
            listModel.scheduleRequest(ProductListRequest.ChangeSorting(categoryId, action.selectionItemId))
        }
        is SortDialogDismissed -> previousState.copy(sortingSheetVisible = false) to null
        is SpecialOffersCategoriesSelected -> {
            // "-1" stands for the whole category, so it narrows nothing.
            val ids = action.selectedCategories.mapNotNull { (it as String).toIntOrNull() }.filter { it != -1 }
            // Example: a selection of {"-1", "12", "abc"} becomes [12]. Selecting only "-1" sends
            // an empty list.
            previousState.copy(
                specialOffersState = previousState.specialOffersState.copy(visible = false),
                placeholderVisible = true
            ) to command {
                // The request goes to the same list model, and its response comes back through
                // productList like any other load.
                listModel.scheduleRequest(ProductListRequest.FilterCategories(categoryId, ids))
            }
        }
        is SpecialOffersCategoriesDismissed -> previousState.copy(
            specialOffersState = previousState.specialOffersState.copy(visible = false)
        ) to null
        is ScrollDirectionChanged -> previousState.copy(
            sortAndFilterBarVisible = action.scrollDirection <= 0
        ) to null
        is DeliveryChangePositiveButton -> previousState.copy(
            deliveryRestrictionState = DeliveryRestrictionDialogState.EMPTY
        ) to command { router.push(SparRoute.Delivery).invoke() }
        is DeliveryChangeNegativeButton, is DeliveryRestrictionDialogDismissed -> previousState.copy(
            deliveryRestrictionState = DeliveryRestrictionDialogState.EMPTY
        ) to null
        is BarcodeSearchClicked, is CameraPermissionRetry -> previousState.copy(
            confirmDialogVisible = false,
            cameraPermissionEvent = SingleEvent(true)
        ) to null
        is CameraPermissionGranted -> previousState to command {
            // Barcode search opens only on CameraPermissionGranted. A click first only sets
            // cameraPermissionEvent so the view can request the permission.
            router.push(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.online)).invoke()
        }
        // Once the permission was asked before, a denial offers the settings dialog; the first
        // denial is only recorded.
        is CameraPermissionDenied -> if (action.isCameraPermissionAsked) {
            // The first denial records the asked flag through the persistence. From then on every
            // denial opens the settings dialog, and confirming that dialog sends
            // CameraPermissionRetry.
            previousState.copy(confirmDialogVisible = true) to null
        } else {
            // No state changes on a first denial, so the view shows nothing extra.
            previousState to command {
                (permissionsPersistence as PermissionsPersistenceImpl).markCameraPermissionAsked()
            }
        }
        is CameraPermissionDialogDismissed -> previousState.copy(confirmDialogVisible = false) to null
        else -> previousState to null
    }

    /**
     * The cases are checked in order: error first, so a failure hides the list even if content was
     * loaded earlier; then a result replaces the shown list; otherwise the load is still running
     * and the current content stays.
     */
    private fun reduceProductList(
        previousState: ProductListScreen.ViewState,
        action: ProductListState
    ): Pair<ProductListScreen.ViewState, Command<ScreenAction>?> {
        // The state was already shaped by toResult, so content is a ProductListResult or null, and
        // error is a localized String.
        val state = action.state
        val result = state.content as ProductListResult?
        return when {
            state.isError -> previousState.copy(
                error = ProductListScreen.ErrorState(true, state.error as String?),
                placeholderVisible = false,
                listVisible = false,
                nothingFoundVisible = false
            ) to null
            // Content is present only when the response carried products, and a loading flag
            // alongside it does not stop the content from being shown.
            result != null -> {
                val list = result.pagedProductListUi
                // filterSubcategories is cast to the element type categoriesListToUiTransformer
                // expects. The transformer returns a pair: the sheet's subcategories first and the
                // selected ones second.
                @Suppress("UNCHECKED_CAST")
                val subcategories = categoriesListToUiTransformer(
                    list.productListUi.filterSubcategories as List<FilterSubcategory>,
                    resourceReader
                )
                // listVisible and nothingFoundVisible always take opposite values, so an empty
                // page shows the nothing-found view in place of the list. The page status is set
                // to LOADED, which allows the next LoadPage.
                previousState.copy(
                    error = ProductListScreen.ErrorState.HIDDEN,
                    placeholderVisible = false,
                    listVisible = list.productListUi.productList.isNotEmpty(),
                    nothingFoundVisible = list.productListUi.productList.isEmpty(),
                    filterBarState = result.filterBarState,
                    sortingUiState = result.sortingUiState,
                    uiState = list.productListUi,
                    pagedListState = PagedListState(list.pageable, PageStatus.LOADED),
                    // A first page means a new list, so the endless scroll starts counting again.
                    resetPagination = list.pageable.pageNumber == 1,
                    specialOffersState = previousState.specialOffersState.copy(
                        filterSubcategories = subcategories.first,
                        selectedSubcategories = subcategories.second
                    )
                ) to null
            }
            else -> previousState.copy(
                placeholderVisible = previousState.uiState == null,
                error = ProductListScreen.ErrorState.HIDDEN
            ) to null
        }
    }

    /**
     * A failed cart or favourite change is told in a one-time message.
     */
    private fun reduceMessage(
        previousState: ProductListScreen.ViewState,
        lce: LceStateGeneric<*, *>
    ): Pair<ProductListScreen.ViewState, Command<ScreenAction>?> {
        // The error was already turned into a String by localizeErrorState.
        val error = lce.error as String?
        return if (lce.isError && error != null) {
            previousState.copy(message = Oneshot(error)) to null
        } else {
            previousState to null
        }
    }
}
