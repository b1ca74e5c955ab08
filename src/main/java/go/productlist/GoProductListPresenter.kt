/*
 * Runs the express delivery product list screen as an MVI loop. getIntents turns the model streams
 * and the view's callbacks into one set of ScreenAction sources. reduce maps each action and the
 * current ViewState to the next ViewState and an optional command, which carries the routing and
 * model calls. Dialogs and sheets are nullable or boolean state fields: messageDialogValue,
 * descriptionDialogValue, bonusDialogValue, addressSearchState, filtersState and the visibility
 * flags. Each one shows while it is set and is cleared by its own dismiss action. Several
 * dependencies are cast to their implementation classes, so the presenter works only when those
 * exact classes are injected.
 */
package go.productlist

import app.ui.actions.PopToRootAction
import app.ui.actions.PushRouteAction
import common.entities.ShippingAddressUi
import common.entities.toShippingAddressUi
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.calculateWeight
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.pagination.hasNextPage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.optionalDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.GoProductFiltersChecker
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoPagedProductListUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoProductListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.CategoriesListToUiTransformer

/**
 * Presenter of the express delivery product list of one category (params.productListId). Model
 * streams and the controller's events become ScreenAction values; reduce turns each into the next
 * state and an optional command, most of them the Process*Command classes beside it.
 *
 * The controller's event codes: 1001 back, 1002 cart, 1003 reload, 1005 load page, 1006 search,
 * 1007 barcode search, 1008/1009 camera permission granted/denied, 1010 permission dialog closed,
 * 1011 sort and filter bar, 1012/1013 sorting chosen/closed, 1014/1015 categories chosen/closed,
 * 8801 accept in the address notice or the cart limit dialog, 8802 cart limit dialog closed,
 * 8803 address notice closed, 9906 incorrect address dialog closed, 9911 cancel in either of
 * those, 9907-9915 the address search and the saved address picker.
 */
class GoProductListPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val params: GoProductListScreen.Params,
    val permissionsPersistence: PermissionsPersistence,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val catalogModel: SparGoCatalogModel,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService,
    val router: Router<SparRoute, RouteContext>,
    val addressSuggestModel: AddressSuggestModel,
    val productItemToUiTransformer: GoProductItemToUiTransformer,
    val favoritesModel: FavoritesModel,
    val marketPlaceConfig: MarketPlaceConfig,
    val filtersCheckerGo: GoProductFiltersChecker,
    val categoriesListToUiTransformer: CategoriesListToUiTransformer
) : BaseDispatchingMviPresenter<GoProductListScreen.View, GoProductListScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * These casts run when the presenter is constructed, so an injected model or router of another
     * class fails here with a ClassCastException rather than later. The intents below reach their
     * streams and relays through these implementation types.
     */
    private val goCatalogModel = catalogModel as SparGoCatalogModelImpl
    private val cartModel = shoppingCartModel as ShoppingCartCatalogModelImpl
    private val appRouter = router as ConductorAppRouter

    /**
     * The screen starts with only the placeholder visible and no list, paging state, dialog or
     * sheet. The cart button reads "0" until the first cart update arrives.
     */
    override fun initialState() = GoProductListScreen.ViewState(
        errorState = GoProductListScreen.ErrorState.HIDDEN,
        isListVisible = false,
        isPlaceholderVisible = true,
        isPageLoaded = false,
        snackbarMessage = null,
        shoppingCartState = GoProductListScreen.ShoppingCartState(isPlaceholder = false, count = "0"),
        listUiState = null,
        pagedListState = null,
        filterBarState = GoProductListScreen.FilterBarState(
            isFilterBadgeVisible = false,
            isCategoryVisible = false,
            isFilterVisible = false
        ),
        sortingDialogVisible = false,
        sortingState = GoProductListScreen.SortingUiState(
            title = resourceReader.getString(R.string.catalog_product_list_sort_items_selection_title),
            selectedItem = null,
            items = null
        ),
        isNothingFoundVisible = false,
        specialOffersCategoriesState = GoProductListScreen.SpecialOffersCategoriesState(false, emptyList(), emptySet()),
        cameraPermissionEvent = null,
        isConfirmationDialogVisible = false,
        toast = null,
        descriptionDialogValue = null,
        filtersState = null,
        addressSearchState = null,
        bonusDialogValue = null,
        messageDialogValue = null
    )

    /**
     * Returns the complete set of action sources: first the model streams, then the controller's
     * coded events and the Epoxy controller's callbacks. In the event sources, the view is cast to
     * GoProductListController, so this presenter works only with that controller.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The cart stream feeds the product list, the cart button, the address picker and the
        // increment checks. Every source that joins it with withLatestFrom drops its emissions
        // until the first cart has arrived, so a product tap before then is lost. The camera
        // denial source behaves the same way until permissionStream has emitted.
        val carts = cartModel.shoppingCartChanges
        // The list waits for the first cart, so each product shows what is already in the cart.
        val productList = Observables.combineLatest(
            carts.map { it.items.orEmpty() },
            goCatalogModel.observeProductList()
        ) { items, products -> ProductListState(toResult(items, products)) }

        // Refresh is the first action emitted on subscription, so the first load needs no event
        // from the view. The cancel event 9911 emits both dismiss actions because one button
        // serves two dialogs; clearing the field of the dialog that was already closed changes
        // nothing.
        return listOf(
            Observable.just(Refresh),
            productList,
            // A cart changed here is sent to the server; the stored cart, once a burst of changes
            // has settled, becomes the model's cart.
            cartModel.cartItemsStartRelay.map { SyncProducts },
            cartModel.shoppingCartUpdates
                .debounce(1500L, TimeUnit.MILLISECONDS)
                .map(::ShoppingCartLiveUpdated),
            carts.withLatestFrom(cartModel.overloadItemsRelay) { cart, shouldShowOverload ->
                ShoppingCartUpdated(cart, shouldShowOverload)
            },
            cartModel.loadingChanges.map { ShoppingCartLoadingState(it.localizeErrorState(resourceReader)) },
            cartModel.cartItemsUpdateChanges.map { ShoppingCartItemsUpdateState(it.localizeErrorState(resourceReader)) },
            (favoritesModel as FavoritesModelImpl).setFavoriteChanges
                .map { SetFavoriteState(it.localizeErrorState(resourceReader)) },
            (addressSuggestModel as AddressSuggestModelImpl).addressSuggestChanges
                .map { AddressSuggestUpdatedState(it.localizeErrorState(resourceReader)) },
            goCatalogModel.observeAddresses()
                .withLatestFrom(carts) { state, cart ->
                    val addresses = state.content
                    // Saved addresses open the picker with the cart's address marked; a load that
                    // is still running or failed only reports its state.
                    if (state.isContent && addresses != null) {
                        // Each saved address is marked by comparing its full address with the
                        // cart's. When there are several matches, all of them are marked, and
                        // PickAddressDialogButton later applies the first.
                        ShippingAddresses(addresses.map {
                            it.toShippingAddressUi()
                                .copy(isSelected = it.fullAddress == cart.shippingAddress?.fullAddress)
                        })
                    } else {
                        // The error, if any, reaches the state as a localized string, and
                        // reduceMessage turns it into a message.
                        ShippingAddressesState(state.localizeErrorState(resourceReader))
                    }
                },
            goCatalogModel.observeAddress()
                .map { ShippingAddressUpdatedState(LceStateGeneric(it.isLoading, it.content, it.error as Throwable?).localizeErrorState(resourceReader)) },
            intent { (it as GoProductListController).events.filterEvents(1001) }.map { Back },
            intent { (it as GoProductListController).events.filterEvents(1002) }.map { OpenShoppingCart },
            intent { (it as GoProductListController).events.filterEvents(1003) }.map { Refresh },
            intent { (it as GoProductListController).events.filterMap(1005) }.map { LoadPage(it as Int) },
            intent { (it as GoProductListController).events.filterEvents(1006) }.map { SearchClicked },
            intent { (it as GoProductListController).events.filterEvents(1007) }.map { BarcodeSearchClicked },
            intent { (it as GoProductListController).events.filterEvents(1008) }.map { CameraPermissionGranted },
            intent { (it as GoProductListController).events.filterEvents(1009) }
                .withLatestFrom((permissionsPersistence as PermissionsPersistenceImpl).permissionStream) { _, asked ->
                    CameraPermissionDenied(asked)
                },
            intent { (it as GoProductListController).events.filterEvents(1010) }.map { CameraPermissionDialogDismissed },
            intent { (it as GoProductListController).events.filterMapThrottle(1011, 200L) }
                .map { SortAndFilterOpen(it as SortAndFilterBarAction) },
            intent { (it as GoProductListController).events.filterMap(1012) }.map { SortDialogSubmitted(it as String) },
            intent { (it as GoProductListController).events.filterEvents(1013) }.map { SortDialogDismissed },
            intent { (it as GoProductListController).events.filterMapDebounce(1014, 325L) }
                .map { selected -> SpecialOffersCategoriesSelected((selected as Set<*>).map { it as String }.toSet()) },
            intent { (it as GoProductListController).events.filterEvents(1015) }.map { SpecialOffersCategoriesDismissed },
            intent { (it as GoProductListController).events.filterEvents(8801) }.map { ChangeAddress },
            intent { (it as GoProductListController).events.filterEvents(8802) }.map { ToMuchProductsDialogDismissed },
            intent { (it as GoProductListController).events.filterEvents(8803) }.map { SpecifyAddressDialogDismiss },
            intent { (it as GoProductListController).events.filterEvents(9906) }.map { IncorrectAddressDialogDismiss },
            intent { (it as GoProductListController).events.filterEvents(9911) }
                .flatMap { Observable.just<ScreenAction>(SpecifyAddressDialogDismiss, IncorrectAddressDialogDismiss) },
            intent { (it as GoProductListController).events.filterMap(9907) }.map { AddressSelected(it as ShippingAddressUi) },
            intent { (it as GoProductListController).events.filterMapDebounce(9908, 1000L) }
                .map { AddressSearchInput(it as String) },
            intent { (it as GoProductListController).events.filterMap(9909) }
                .map { AddressSearchItemSelected(it as AddressSuggestDetails) },
            intent { (it as GoProductListController).events.filterEvents(9910) }.map { AddressSearchDialogDismissed },
            intent { (it as GoProductListController).events.filterEvents(9912) }.map { PickAddressDialogButton },
            intent { (it as GoProductListController).events.filterEvents(9913) }.map { PickAddressDialogDismissed },
            intent { (it as GoProductListController).events.filterEvents(9914) }.map { PickAddressBackButton },
            intent { (it as GoProductListController).events.filterEvents(9915) }.map { MyAddressesClicked },
            intent { (it as GoProductListController).epoxyController.itemSelected() }.map { OpenCategory(it) },
            intent { (it as GoProductListController).epoxyController.itemProductClicked() }.map { ProductItemSelectedEvent(it) },
            intent { (it as GoProductListController).epoxyController.productIncremented() }
                .withLatestFrom(carts) { product, cart -> ProductIncrementEvent(product, cart) },
            intent { (it as GoProductListController).epoxyController.productDecremented() }.map { ProductDecrementEvent(it) },
            intent { (it as GoProductListController).epoxyController.favoriteClicked() }.map { ProductFavoriteButton(it) },
            intent { (it as GoProductListController).epoxyController.lastPageRetryClicked() }.map { LastPageRetryClicked }
        )
    }

    /**
     * Turns the loaded list into what the screen shows; each product is matched against the cart
     * line of the same product id, and the error becomes a readable message.
     */
    private fun toResult(
        items: List<CartItem>,
        products: LceStateGeneric<ProductListWithCategories, Throwable>
    ): LceStateGeneric<ProductListResult, String> {
        // The cart lines are keyed by product id so that each product finds its line in one
        // lookup. If two lines share an id, associateBy keeps the last one.
        val cartItems = items.associateBy { it.productId }
        // Content that is absent, because the list is still loading or the load failed, gives a
        // null result. reduceProductList then decides from the loading and error flags alone.
        val result = products.content?.let { list ->
            ProductListResult(
                filterBarState = filtersCheckerGo(list),
                pagedProductListUi = GoPagedProductListUi(
                    GoProductListUiState(
                        list.title,
                        list.categories,
                        list.products.map { productItemToUiTransformer(it, cartItems) }
                    ),
                    list.pageable
                ),
                sortingUiState = GoProductListScreen.SortingUiState(
                    title = resourceReader.getString(R.string.catalog_product_list_sort_items_selection_title),
                    selectedItem = list.sorting?.selectedId,
                    items = list.sorting?.variants?.map { SelectionItem(it.id, it.label) }
                )
            )
        }
        // The source's loading flag is kept. The Throwable error is turned into the String error
        // that the screen state carries.
        return LceStateGeneric(products.isLoading, result, products.error).localizeErrorState(resourceReader)
    }

    /**
     * A pure mapping from the previous state and the action to the next state and an optional
     * command. Any action not listed here keeps the state as it is and issues no command.
     */
    override fun reduce(
        previousState: GoProductListScreen.ViewState,
        action: ScreenAction
    ): Pair<GoProductListScreen.ViewState, Command<ScreenAction>?> = when (action) {
        is Refresh -> previousState.copy(
            errorState = GoProductListScreen.ErrorState.HIDDEN,
            isPlaceholderVisible = previousState.listUiState == null
        ) to command {
            // The placeholder set above appears only while no list has ever been loaded, so a
            // refresh leaves a list that is already shown on screen. Both the list reload and the
            // cart reload start from this one command.
            ProcessRefreshCommand(this).invoke()
            cartModel.refreshShoppingCart()
        }
        is ProductListState -> reduceProductList(previousState, action)
        is LoadPage -> {
            // A page is asked for only when it lies beyond the loaded one, more remain and no
            // page is loading, so repeated scroll callbacks make one request.
            val paging = previousState.pagedListState
            // Example: page 0 is loaded, more pages remain and the status is LOADED. LoadPage(1)
            // then passes, and the status becomes PROGRESS. A second LoadPage(1) that arrives
            // before the result fails on the PROGRESS check, and LoadPage(0) fails on the page
            // comparison.
            if (paging != null && action.pageNumber > paging.pageable.pageNumber &&
                paging.pageable.hasNextPage() && paging.pageStatus != PageStatus.PROGRESS
            ) {
                // isPageLoaded stays false until the next list result sets it back to true in
                // reduceProductList.
                previousState.copy(
                    isPageLoaded = false,
                    pagedListState = paging.copy(pageStatus = PageStatus.PROGRESS)
                ) to ProcessLoadPageCommand(this, action)
            } else {
                // Scroll requests made before the first list result are ignored, because there is
                // no paging state to compare against.
                previousState to null
            }
        }
        is LastPageRetryClicked -> {
            // A retry reuses the last paging data that was loaded. Without any loaded list there
            // is nothing to retry, so nothing happens.
            val pageable = previousState.pagedListState?.pageable
            if (pageable != null) {
                previousState.copy(
                    pagedListState = previousState.pagedListState.copy(pageStatus = PageStatus.PROGRESS)
                ) to ProcessLastPageRetryClickedCommand(this, pageable)
            } else {
                previousState to null
            }
        }
        is ShoppingCartUpdated -> {
            val cart = action.shoppingCart
            // The cart button shows the total less the discount; missing amounts count as zero.
            val total = cart.totalPrice?.amount ?: BigDecimal.ZERO
            // Example: a total of 1000 with a discount of 150 puts 850 on the button, before
            // formatting. A cart with no prices shows 0.
            val discount = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
            // A cart that reaches its weight limit (15 kg when the cart names none) is told once
            // per update, unless overload warnings are switched off.
            val weightLimit = cart.weightLimit?.toInt() ?: 15
            // Example: items weighing 15.2 in a cart with no limit of its own give 15.2 >= 15, so
            // the toast is built when shouldShowOverload is true. A cart without items weighs 0
            // and never triggers it.
            val isOverweight = (cart.items?.calculateWeight() ?: 0f) >= weightLimit
            val overloadToast = if (isOverweight && action.shouldShowOverload) {
                SingleEvent(resourceReader.getFormattedString(R.string.purchase_weight_restrictions, weightLimit))
            } else {
                null
            }
            // Despite its name, count holds the formatted amount to pay, not a number of items. A
            // new overload toast replaces the old one; when there is none, the earlier toast
            // stays.
            previousState.copy(
                shoppingCartState = GoProductListScreen.ShoppingCartState(
                    isPlaceholder = false,
                    count = optionalDecimalFormat.format(total.subtract(discount))
                ),
                toast = overloadToast ?: previousState.toast
            ) to ProcessShoppingCartUpdatedCommand(this, overloadToast)
        }
        is ShoppingCartLiveUpdated -> previousState to ProcessShoppingCartLiveUpdatedCommand(this, action)
        is SyncProducts -> previousState to ProcessSyncProductsCommand(this)
        is ShoppingCartLoadingState -> previousState.copy(
            shoppingCartState = previousState.shoppingCartState.copy(isPlaceholder = action.lce.isLoading)
        ) to null
        is ShoppingCartItemsUpdateState -> reduceMessage(previousState, action.lce)
        is SetFavoriteState -> {
            // The id and flag the model answers with are written back even after an error, which
            // is also told in a message.
            val favorite = action.state.content
            // favorite.first is the product id and favorite.second is the flag. Both are applied
            // to the list that is currently shown.
            val state = if (favorite != null) {
                previousState.copy(listUiState = previousState.listUiState.updateProductFavorite(favorite.first, favorite.second))
            } else {
                previousState
            }
            // The error message, if any, is added on top of the state that already has the
            // favourite written back.
            reduceMessage(state, action.state)
        }
        is ProductFavoriteButton -> previousState.copy(
            listUiState = previousState.listUiState.updateProductFavorite(action.product.id, !action.product.isFavorite)
        ) to ProcessProductFavoriteButtonCommand(this, action)
        is ProductIncrementEvent -> {
            val cart = action.cart
            // Example: with no limit set, a cart of 50 lines is full for a new product but not for
            // one it already holds. A cart whose items are null counts as 0 lines.
            val productsLimit = cart.productsLimit?.toInt() ?: 50
            // The limit counts cart lines, so a product already in the cart can still grow.
            val isCartFull = (cart.items?.size ?: 0) >= productsLimit &&
                cart.items?.none { it.productId == action.product.id } != false
            // A missing address comes first, then an address out of the delivery zone, then the
            // line limit; only then is the product added.
            when {
                // This notice is what makes the later accept event (8801) open the address search,
                // because ChangeAddress checks whether messageDialogValue was set.
                cart.shippingAddress?.fullAddress.isNullOrBlank() -> previousState.copy(
                    messageDialogValue = resourceReader.getString(R.string.go_catalog_dialog_message_description)
                ) to null
                // The incorrect address dialog shows the cart's short address, or an empty text
                // when there is none.
                !cart.deliveryAvailable -> previousState.copy(
                    descriptionDialogValue = cart.shippingAddress?.shortAddress ?: ""
                ) to null
                // bonusDialogValue carries the limit that the dialog reports, for example 50.
                isCartFull -> previousState.copy(bonusDialogValue = productsLimit) to null
                else -> previousState to ProcessProductIncrementEventCommand(this, action)
            }
        }
        is ProductDecrementEvent -> previousState to ProcessProductDecrementEventCommand(this, action)
        is ProductItemSelectedEvent -> previousState to ProcessProductItemSelectedEventCommand(
            PushRouteAction(SparRoute.GoProductCard(action.product), appRouter, RouteContext(params.screenScopeName), false)
        )
        is OpenCategory -> previousState to ProcessOpenCategoryCommand(
            PushRouteAction(SparRoute.GoShopProductList(action.category.id), appRouter, null, false)
        )
        is OpenShoppingCart -> previousState to ProcessOpenShoppingCartCommand(
            PushRouteAction(SparRoute.GoShoppingCart(null), appRouter, null, false)
        )
        is SearchClicked -> previousState to ProcessSearchClickedCommand {
            // The search route is pushed only when the command runs. The other routes are built
            // here in reduce and handed to their commands as PushRouteAction values.
            router.push(SparRoute.GoSearch(null)).invoke()
        }
        is Back -> previousState to ProcessBackCommand(PopToRootAction(appRouter, 0))
        is SortAndFilterOpen -> when (action.sortAndFilterBarAction) {
            // Sorting opens a dialog from state, filters open their own route for the same product
            // list id, and categories open a sheet from state.
            SortAndFilterBarAction.SORT -> previousState.copy(sortingDialogVisible = true) to null
            SortAndFilterBarAction.FILTER -> previousState to ProcessSortAndFilterOpenCommand(
                PushRouteAction(SparRoute.GoShopProductFilter(params.productListId), appRouter, null, false)
            )
            SortAndFilterBarAction.CATEGORY -> previousState.copy(
                specialOffersCategoriesState = previousState.specialOffersCategoriesState.copy(isVisible = true)
            ) to null
        }
        is SortDialogSubmitted -> previousState.copy(
            sortingDialogVisible = false,
            isPlaceholderVisible = true
        ) to ProcessSortDialogSubmittedCommand(this, action)
        is SortDialogDismissed -> previousState.copy(sortingDialogVisible = false) to null
        is SpecialOffersCategoriesSelected -> previousState.copy(
            specialOffersCategoriesState = previousState.specialOffersCategoriesState.copy(isVisible = false),
            isPlaceholderVisible = true
        ) to ProcessSpecialOffersCategoriesSelectedCommand(this, action)
        is SpecialOffersCategoriesDismissed -> previousState.copy(
            specialOffersCategoriesState = previousState.specialOffersCategoriesState.copy(isVisible = false)
        ) to null
        is BarcodeSearchClicked -> previousState.copy(
            isConfirmationDialogVisible = false,
            cameraPermissionEvent = SingleEvent(true)
        ) to null
        is CameraPermissionGranted -> previousState to ProcessCameraPermissionGrantedCommand(
            PushRouteAction(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.go), appRouter, null, false)
        )
        // Once the permission was asked before, a denial offers the settings dialog; the first
        // denial is only recorded.
        is CameraPermissionDenied -> if (action.isCameraPermissionAsked) {
            // The settings dialog stays until event 1010 closes it or the next barcode tap clears
            // it. That tap also emits a fresh cameraPermissionEvent.
            previousState.copy(isConfirmationDialogVisible = true) to null
        } else {
            // The state does not change here. What the command records decides whether the next
            // denial shows the settings dialog.
            previousState to ProcessCameraPermissionDeniedCommand(this)
        }
        is CameraPermissionDialogDismissed -> previousState.copy(isConfirmationDialogVisible = false) to null
        // Accepting the address notice opens the address search; the cart limit dialog only
        // closes.
        is ChangeAddress -> previousState.copy(
            messageDialogValue = null,
            bonusDialogValue = null,
            descriptionDialogValue = null,
            addressSearchState = if (previousState.messageDialogValue != null) {
                // The choice reads the state from before this copy, because the same copy clears
                // messageDialogValue. The search then opens empty, with the address hint.
                AddressSearchState.EMPTY.copy(
                    messageState = SearchBottomSheetDialog.MessageState.Empty(
                        resourceReader.getString(R.string.address_selection_hint)
                    )
                )
            } else {
                // Coming from the cart limit dialog or the incorrect address dialog, an address
                // search that is already open is left as it was.
                previousState.addressSearchState
            }
        ) to null
        is SpecifyAddressDialogDismiss -> previousState.copy(messageDialogValue = null) to null
        is IncorrectAddressDialogDismiss -> previousState.copy(descriptionDialogValue = null) to null
        is ToMuchProductsDialogDismissed -> previousState.copy(bonusDialogValue = null) to null
        is AddressSearchInput -> previousState.copy(
            addressSearchState = previousState.addressSearchState?.copy(query = action.input)
        ) to ProcessAddressSearchInputCommand(this, action)
        is AddressSuggestUpdatedState -> reduceAddressSuggest(previousState, action)
        // Only an address with a house is applied, which also closes the search; otherwise the
        // suggestion becomes the query with the cursor at its end, so typing can go on.
        is AddressSearchItemSelected -> if (!action.addressSuggestDetails.house.isNullOrBlank()) {
            // The search sheet closes at once, and applying the address is left to the command.
            previousState.copy(addressSearchState = null) to ProcessAddressSearchItemSelectedCommand(this, action)
        } else {
            // Example: a suggestion of 20 characters with no house becomes the query, and the
            // cursor is placed at position 20. A suggestion with no full address empties the
            // query.
            val fullAddress = action.addressSuggestDetails.fullAddress ?: ""
            previousState.copy(
                addressSearchState = previousState.addressSearchState?.copy(
                    query = fullAddress,
                    selection = fullAddress.length
                )
            ) to null
        }
        is AddressSearchDialogDismissed -> previousState.copy(addressSearchState = null) to null
        is MyAddressesClicked -> previousState to ProcessMyAddressesClickedCommand(this)
        // With no saved addresses the picker stays closed and a message says so.
        is ShippingAddresses -> if (action.addresses.isNotEmpty()) {
            // filtersState holds the saved addresses for the picker. Opening the picker closes the
            // address search, so only one sheet is shown.
            previousState.copy(filtersState = action.addresses, addressSearchState = null) to null
        } else {
            previousState.copy(toast = SingleEvent(resourceReader.getString(R.string.nothing_found))) to null
        }
        is ShippingAddressesState -> reduceMessage(previousState, action.state)
        is AddressSelected -> previousState.copy(
            filtersState = previousState.filtersState?.map {
                // Only addresses whose full address equals the tapped one stay marked. When the
                // picker is closed (null), nothing changes.
                val address = it as ShippingAddressUi
                address.copy(isSelected = address.fullAddress == action.address.fullAddress)
            }
        ) to null
        // Confirming needs one address marked; the first marked one is applied.
        is PickAddressDialogButton -> {
            val selected = previousState.filtersState?.map { it as ShippingAddressUi }?.firstOrNull { it.isSelected }
            if (selected == null) {
                // With no address marked, the button does nothing and the picker stays open.
                previousState to null
            } else {
                // The picker closes before the command applies the chosen address.
                previousState.copy(filtersState = null) to ProcessPickAddressDialogButtonCommand(this, selected)
            }
        }
        is PickAddressDialogDismissed -> previousState.copy(filtersState = null) to null
        // Going back from the picker reopens the address search with an empty query.
        is PickAddressBackButton -> previousState.copy(
            filtersState = null,
            addressSearchState = AddressSearchState.EMPTY.copy(
                messageState = SearchBottomSheetDialog.MessageState.Empty(
                    resourceReader.getString(R.string.dialog_address_selection_hint)
                )
            )
        ) to null
        // A new address changes what can be delivered, so the cart is read again.
        is ShippingAddressUpdatedState -> when {
            // Only content starts the cart reread. A load that is still running passes through
            // reduceMessage, which changes nothing unless there is an error.
            action.state.isContent -> previousState to ProcessShippingAddressUpdatedStateCommand(this)
            else -> reduceMessage(previousState, action.state)
        }
        else -> previousState to null
    }

    /**
     * Maps one product list state onto the screen, checking the cases in order. An error wins even
     * over stale content, then content fills the screen, and any other state counts as loading.
     */
    private fun reduceProductList(
        previousState: GoProductListScreen.ViewState,
        action: ProductListState
    ): Pair<GoProductListScreen.ViewState, Command<ScreenAction>?> {
        val state = action.state
        val result = state.content
        return when {
            // The list, the placeholder and the nothing-found view are all hidden, so only the
            // error remains. A missing error text falls back to the generic one.
            state.isError -> previousState.copy(
                errorState = GoProductListScreen.ErrorState(
                    true,
                    state.error ?: resourceReader.getString(R.string.awesome_error)
                ),
                isPlaceholderVisible = false,
                isListVisible = false,
                isNothingFoundVisible = false,
                isPageLoaded = true
            ) to null
            result != null -> {
                val list = result.pagedProductListUi
                // Every result replaces the list and marks its page LOADED. Example: zero products
                // gives isListVisible false and isNothingFoundVisible true.
                previousState.copy(
                    errorState = GoProductListScreen.ErrorState.HIDDEN,
                    isPlaceholderVisible = false,
                    isListVisible = list.productListUi.productList.isNotEmpty(),
                    isNothingFoundVisible = list.productListUi.productList.isEmpty(),
                    isPageLoaded = true,
                    filterBarState = result.filterBarState,
                    sortingState = result.sortingUiState,
                    listUiState = list.productListUi,
                    pagedListState = PagedListState(list.pageable, PageStatus.LOADED)
                ) to null
            }
            else -> previousState.copy(
                isPlaceholderVisible = previousState.listUiState == null,
                errorState = GoProductListScreen.ErrorState.HIDDEN
            ) to null
        }
    }

    private fun reduceAddressSuggest(
        previousState: GoProductListScreen.ViewState,
        action: AddressSuggestUpdatedState
    ): Pair<GoProductListScreen.ViewState, Command<ScreenAction>?> {
        // Suggestion results are applied only to a search that is still open.
        val state = action.suggests
        val suggest = state.content
        // Suggestions only matter while the search is open.
        val search = previousState.addressSearchState ?: return previousState to null
        return when {
            // An error without text shows an empty error message.
            state.isError -> previousState.copy(
                addressSearchState = search.copy(
                    messageState = SearchBottomSheetDialog.MessageState.Error(state.error ?: "")
                )
            ) to null
            // The cursor position set by a partial address pick is cleared, and the new
            // suggestions replace the old ones.
            suggest != null -> previousState.copy(
                addressSearchState = search.copy(
                    selection = null,
                    addresses = suggest.suggests,
                    messageState = if (suggest.suggests.isEmpty()) {
                        // An empty result shows the nothing-found message instead of an empty
                        // list.
                        SearchBottomSheetDialog.MessageState.NothingFound(resourceReader.getString(R.string.nothing_found))
                    } else {
                        SearchBottomSheetDialog.MessageState.Success()
                    }
                )
            ) to null
            else -> previousState to null
        }
    }

    /**
     * A failed cart, favourite or address change is told in a one-time message.
     */
    private fun reduceMessage(
        previousState: GoProductListScreen.ViewState,
        lce: LceStateGeneric<*, String>
    ): Pair<GoProductListScreen.ViewState, Command<ScreenAction>?> {
        val error = lce.error
        // An error flag without any text, or a state that is not an error, leaves the state
        // unchanged.
        return if (lce.isError && error != null) {
            // Wrapping the text in Oneshot makes the snackbar show once for each error.
            previousState.copy(snackbarMessage = Oneshot(error)) to null
        } else {
            previousState to null
        }
    }
}
