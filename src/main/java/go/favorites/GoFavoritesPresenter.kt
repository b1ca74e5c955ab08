/*
 * Runs the favorites product screen as an MVI loop. getIntents turns model streams (cart,
 * favorites, address suggestions, saved addresses) and view intents into ScreenAction values.
 * reduce folds each action into a new immutable ViewState and can return a lambda that holds the
 * side effect, such as a model request or a route push. Some side effects feed results back as
 * further actions: a changed address comes back as ShippingAddressUpdatedState, which refreshes
 * the cart. Product list states arrive as ProductListState, which reduce sends on as
 * ProductListInitial or ProductListRange. Paging is tracked in pageState, and cart increments are
 * gated by address, delivery availability and item limit.
 */
package go.favorites

import common.entities.toShippingAddress
import common.entities.toShippingAddressUi
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.calculateWeight
import ru.ralvodex.friendsclub.domain.entities.pagination.hasNextPage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toShippingAddress as toShippingAddressFromDetails
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.optionalDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Several injected collaborators are later cast to their Impl types, because the members used on
 * them, such as scheduleRequest, favoritesChanges, observeAddresses and changeAddress, are called
 * on those Impl types.
 */
class GoFavoritesPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val shoppingCartModel: ShoppingCartCatalogModel,
    private val model: SparGoCatalogModel,
    val resourceReader: ResourceReader,
    private val analyticsService: AnalyticsService,
    private val router: Router<SparRoute, RouteContext>,
    private val addressSuggestModel: AddressSuggestModel,
    val productItemToUiTransformer: GoProductItemToUiTransformer,
    val favoritesModel: FavoritesModel,
    private val marketPlaceConfig: MarketPlaceConfig

) : BaseDispatchingMviPresenter<GoFavoritesScreen.View, GoFavoritesScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Built from this presenter and used as the receiver of the whole when block in reduce, so its
     * members are in scope in every branch.
     */
    private val reducer = ActionsReducer(this)

    /**
     * initialLoading starts as true, so the first product list emission takes the
     * ProductListInitial path and fills the list and pageState. pageState stays null until then,
     * so LoadPage actions are ignored before the first load.
     */
    override fun initialState(): GoFavoritesScreen.ViewState {
        // Logged each time the initial state is built, not per intent.
        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CATEGORY_OPEN)
        return GoFavoritesScreen.ViewState(
            initialLoading = true,
            isPageLoaded = false,
            isContent = true,
            errorState = GoFavoritesScreen.ErrorState.Default,
            oneshot = null,
            shoppingCartState = GoFavoritesScreen.ShoppingCartState.Default,
            pageState = null,
            productListUiState = null,
            snackbarMessage = null,
            notice = null,
            addresses = null,
            addressSearchState = null,
            skuOverspending = null,
            incorrectAddress = null
        )
    }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Kept in a variable because it is used twice: it becomes ProductIncrementEvent, and it is
        // the latest-value source for GoToSparOnline.
        val productIncrementIntent = intent { it.productIncrementIntent() }
        // Both casts are done once here so the streams below can reach the Impl-only members.
        val catalogModel = model as SparGoCatalogModelImpl
        val favorites = favoritesModel as FavoritesModelImpl
        return listOf<Observable<out ScreenAction>>(
            Observables.combineLatest(shoppingCartModel.shoppingCartChanges, favorites.favoritesChanges)
                .map { (shoppingCart, lce) -> GoProductListTransformer.transform(lce, shoppingCart, productItemToUiTransformer) }
                .map { it.mapErrorMessage(resourceReader) }
                .map { ProductListState(it) }
                .mergeWithAction {
                    // This block asks for the first favorites load and a cart screen-state update
                    // tagged "catalog". The list itself arrives through the combineLatest above,
                    // which emits only after both the cart and the favorites stream have emitted
                    // at least once.
                    favorites.scheduleRequest(FavoritesRequest.Refresh)
                    (shoppingCartModel as ShoppingCartCatalogModelImpl).scheduleRequest(ShoppingCartRequest.UpdateScreenEventState("catalog"))
                },
            shoppingCartModel.shoppingCartUpdates.map { ShoppingCartLiveUpdated(it) },
            shoppingCartModel.shoppingCartChanges.withLatestFrom(shoppingCartModel.overloadItemsRelay) { shoppingCart, isParticipatePromo -> ShoppingCartUpdated(shoppingCart, isParticipatePromo) },
            shoppingCartModel.cartItemsUpdateChanges.map { it.mapErrorMessage(resourceReader) }.map { ShoppingCartItemsUpdateState(it) },
            shoppingCartModel.loadingChanges.map { it.mapErrorMessage(resourceReader) }.map { ShoppingCartLoadingState(it) },
            shoppingCartModel.cartItemsStartRelay.debounce(1500, TimeUnit.MILLISECONDS).map { SyncProducts },
            favorites.setFavoriteChanges.map { it.mapErrorMessage(resourceReader) }.map { SetFavoriteState(it) },
            favorites.updateStatusChanges.map { it.mapErrorMessage(resourceReader) }.map { NextPageLoadingState(it) },
            (addressSuggestModel as AddressSuggestModelImpl).addressSuggestChanges.map { it.mapErrorMessage(resourceReader) }.map { AddressSuggestUpdatedState(it) },
            catalogModel.observeAddresses()
                .filter { !it.isContent }
                .map { it.mapErrorMessage(resourceReader) }
                .map { ShippingAddressesState(it) },
            catalogModel.observeAddress().map { (it as LceStateGeneric<*, Throwable>).mapErrorMessage(resourceReader) }.map { ShippingAddressUpdatedState(it) },
            catalogModel.observeAddresses().filterLceContent().withLatestFrom(shoppingCartModel.shoppingCartChanges) { addresses, shoppingCart ->
                ShippingAddresses(addresses.requireContent().map { shippingAddress -> if (shippingAddress.fullAddress == shoppingCart.shippingAddress?.fullAddress) {
                    // Only content states reach this mapping; non-content address states go to
                    // ShippingAddressesState through the filtered stream above. An entry is marked
                    // selected when its fullAddress equals the cart's. If the cart has no address,
                    // the right side is null, so only entries whose fullAddress is also null would
                    // match.
                    shippingAddress.toShippingAddressUi().copy(isSelected = true)
                }
                else shippingAddress.toShippingAddressUi() })
            },
            intent { it.productDecrementIntent() }.map { ProductDecrementEvent(it) },
            intent { it.productClickIntent() }.map { ProductItemSelectedEvent(it) },
            intent { it.favoriteButtonIntent() }.map { ProductFavoriteButton(it) },
            productIncrementIntent.withLatestFrom(shoppingCartModel.shoppingCartChanges) { product, shoppingCart -> ProductIncrementEvent(product, shoppingCart) },
            intent { it.loadPageIntent() }.map { LoadPage(it) },
            intent { it.lastPageRetryIntent() }.map { LastPageRetryClicked },
            intent { it.refreshIntent() }.map { Refresh },
            intent { it.backIntent() }.map { Back },
            intent { it.openShoppingCartIntent() }.map { OpenShoppingCart },
            intent { it.goToSparOnlineIntent() }.withLatestFrom(shoppingCartModel.shoppingCartChanges, productIncrementIntent) { _, shoppingCart, product ->
                GoToSparOnline(shoppingCart.items?.toMutableList()?.apply { add(product.toCartItem(BigDecimal.ONE)) } ?: listOf(product.toCartItem(BigDecimal.ONE)))
            },
            intent { it.changeAddressIntent() }.map { ChangeAddress },
            intent { it.addressSearchInputIntent() }.map { AddressSearchInput(it) },
            intent { it.addressSearchItemSelectedIntent() }.map { AddressSearchItemSelected(it) },
            intent { it.addressSearchDialogDismissedIntent() }.map { AddressSearchDialogDismissed },
            intent { it.myAddressesClickedIntent() }.map { MyAddressesClicked },
            intent { it.addressSelectedIntent() }.map { AddressSelected(it) },
            intent { it.pickAddressDialogButtonIntent() }.map { PickAddressDialogButton },
            intent { it.pickAddressBackButtonIntent() }.map { PickAddressBackButton },
            intent { it.pickAddressDialogDismissedIntent() }.map { PickAddressDialogDismissed },
            intent { it.incorrectAddressDialogDismissIntent() }.map { IncorrectAddressDialogDismiss },
            intent { it.specifyAddressDialogDismissIntent() }.map { SpecifyAddressDialogDismiss },
            intent { it.toMuchProductsDialogDismissedIntent() }.map { ToMuchProductsDialogDismissed }
        )
    }


    /**
     * Every action maps to a new state plus an optional lambda. Router calls and model requests
     * are placed inside these lambdas, not run while the state is computed. The ProductListState
     * branch uses the lambda to return a further ScreenAction.
     */
    override fun reduce(
            previousState: GoFavoritesScreen.ViewState,
            action: ScreenAction
    ): Pair<GoFavoritesScreen.ViewState, (() -> ScreenAction?)?> {
        return with(reducer) {
            when (action) {
                // router.back() returns a callable here, and it is only invoked inside the
                // deferred lambda.
                Back -> {
                    val back = router.back()
                    Pair(previousState) { back() }
                }
                // Clears the specify-address notice and the incorrect-address dialog, then opens
                // an empty address search that shows a hint message.
                ChangeAddress -> Pair(previousState.copy(notice = null,
                        incorrectAddress = null,
                        addressSearchState = AddressSearchState.EMPTY.copy(messageState = SearchBottomSheetDialog.MessageState.Empty(
                                resourceReader.getString(R.string.address_selection_hint)
                        ))))
                // A null addressSearchState closes the search dialog.
                AddressSearchDialogDismissed -> Pair(previousState.copy(addressSearchState = null))
                is AddressSearchItemSelected -> {
                    val addressSuggestDetails = action.addressSuggestDetails
                    // Only a suggestion with a house becomes a shipping address. Otherwise the
                    // query is replaced by the suggestion's full address, with the cursor at its
                    // end, so the user can keep typing. Example: a fullAddress of "Main St" with a
                    // blank house gives query "Main St" and selection 7.
                    if (!addressSuggestDetails.house.isNullOrBlank()) {
                        // Closes the dialog and changes the address. The outcome returns through
                        // observeAddress as ShippingAddressUpdatedState.
                        Pair(previousState.copy(addressSearchState = null)) {
                            (model as SparGoCatalogModelImpl).changeAddress(action.addressSuggestDetails.toShippingAddressFromDetails())
                        }
                    } else Pair(previousState.copy(addressSearchState = previousState.addressSearchState?.copy(
                            query = addressSuggestDetails.fullAddress ?: "",
                            selection = addressSuggestDetails.fullAddress?.length ?: 0
                    )))
                }
                is AddressSelected -> Pair(previousState.copy(addresses = previousState.addresses?.map {
                    // Keeps a single selection: only entries whose fullAddress equals the chosen
                    // one are selected, and all others are cleared. A null list stays null.
                    it.copy(isSelected = it.fullAddress == action.address.fullAddress)
                }))
                is AddressSearchInput -> Pair(
                        previousState.copy(addressSearchState = previousState.addressSearchState?.copy(query = action.input))
                ) { (addressSuggestModel as AddressSuggestModelImpl).updateAddressSuggest(action.input) }
                is ShippingAddressUpdatedState -> {
                    val lce = action.state
                    when {
                        // The cart is refreshed so that delivery availability and prices follow
                        // the new address. An error only shows a snackbar.
                        lce.isContent -> Pair(previousState) { shoppingCartModel.refreshShoppingCart() }
                        lce.isError -> Pair(previousState.copy(snackbarMessage = lce.error?.let { SingleEvent(it as String) }))
                        else -> Pair(previousState)
                    }
                }
                is AddressSuggestUpdatedState -> {
                    val lce = action.suggests
                    when {
                        // Both checks are needed: requireContent is reached only when content is
                        // present.
                        lce.isContent && lce.content != null -> {
                            val addressSuggest = lce.requireContent()
                            // Unlike the error branch, this builds a new AddressSearchState even
                            // when the previous one is null. It keeps the typed query, resets
                            // selection, and shows NothingFound when the suggestion list is empty.
                            Pair(previousState.copy(addressSearchState = AddressSearchState(
                                    query = previousState.addressSearchState?.query ?: "",
                                    selection = null,
                                    addresses = addressSuggest.suggests,
                                    messageState = if (addressSuggest.suggests.isEmpty()) SearchBottomSheetDialog.MessageState.NothingFound(
                                            resourceReader.getString(R.string.nothing_found)
                                    )
                                    else SearchBottomSheetDialog.MessageState.Success()
                            )))
                        }
                        // Copies the existing search state, so if the dialog is already closed
                        // (null), the error is dropped.
                        lce.isError -> {
                            Pair(previousState.copy(addressSearchState = previousState.addressSearchState?.copy(
                                    messageState = SearchBottomSheetDialog.MessageState.Error(lce.error as String)
                            )))
                        }
                        else -> Pair(previousState)
                    }
                }
                is LoadPage -> {
                    val pageNumber = action.pageNumber
                    val pageState = previousState.pageState

                    // All three conditions must hold to load. Example: with the current page 2, a
                    // next page available and status LOADED, LoadPage(3) schedules a request.
                    // LoadPage(2), or any request while status is PROGRESS, leaves the state
                    // unchanged.
                    when {
                        pageState == null -> Pair(previousState)
                        pageNumber > pageState.pageable.pageNumber
                                && pageState.pageable.hasNextPage()
                                && pageState.pageStatus != PageStatus.PROGRESS -> {
                            // isPageLoaded turns true again only when NextPageLoadingState or a
                            // list update reports content.
                            val state = previousState.copy(isPageLoaded = false)
                            Pair(state) {
                                (favoritesModel as FavoritesModelImpl).scheduleRequest(FavoritesRequest.LoadPageByNumber(action.pageNumber))
                            }
                        }
                        else -> Pair(previousState)
                    }
                }
                is NextPageLoadingState -> {
                    val lce = action.state
                    when {
                        // Maps the page-load state onto pageStatus. A null pageState stays null in
                        // every branch.
                        lce.isLoading -> Pair(previousState.copy(pageState = previousState.pageState?.copy(pageStatus = PageStatus.PROGRESS)))
                        lce.isError -> Pair(previousState.copy(pageState = previousState.pageState?.copy(pageStatus = PageStatus.ERROR)))
                        else -> Pair(previousState.copy(
                                isPageLoaded = true,
                                pageState = previousState.pageState?.copy(pageStatus = PageStatus.LOADED)
                        ))
                    }
                }
                // Setting initialLoading sends the next ProductListState through
                // ProductListInitial, which replaces the whole list or shows the error screen.
                Refresh -> Pair(previousState.copy(initialLoading = true)) { (favoritesModel as FavoritesModelImpl).scheduleRequest(FavoritesRequest.Refresh)
                }
                is ProductListState -> {
                    val lce = action.state
                    // Shadows the outer action. A loading emission, or any emission during an
                    // initial load, replaces the whole screen state. Later emissions only update
                    // the list when they carry content.
                    val action: ScreenAction = when {
                        lce.isLoading
                                || previousState.initialLoading -> ProductListInitial(lce)
                        else -> ProductListRange(lce)
                    }
                    // The derived action is returned from the lambda, not reduced here.
                    Pair(previousState) { action }
                }
                is ProductListInitial -> {
                    val lce = action.state
                    val pageUiData: ProductListResult? = lce.content
                    Pair(when {
                        // Clears the list and pageState, which also makes LoadPage a no-op until
                        // content arrives.
                        lce.isLoading -> {
                            previousState.copy(
                                    initialLoading = true,
                                    isContent = true,
                                    productListUiState = null,
                                    pageState = null,
                                    errorState = GoFavoritesScreen.ErrorState.Default
                            )
                        }
                        lce.isContent
                                && pageUiData != null -> {
                            // pageState is rebuilt from the pageable of the new list and marked
                            // LOADED.
                            val productListUi = pageUiData.pagedProductListUi
                            previousState.copy(
                                    initialLoading = false,
                                    isContent = true,
                                    isPageLoaded = true,
                                    productListUiState = productListUi,
                                    pageState = PagedListState(productListUi.pageable, PageStatus.LOADED),
                                    errorState = GoFavoritesScreen.ErrorState.Default
                            )
                        }
                        else -> {
                            // Covers errors and also content with null data. A null error message
                            // falls back to the generic awesome_error string.
                            previousState.copy(
                                    initialLoading = false,
                                    isContent = false,
                                    errorState = GoFavoritesScreen.ErrorState(
                                            isError = true,
                                            errorMessage = lce.error as String? ?: resourceReader.getString(
                                                    R.string.awesome_error
                                            )
                                    )
                            )
                        }
                    })
                }
                is ProductListRange -> {
                    val lce = action.state
                    val pageUiData: ProductListResult? = lce.content
                    // Errors and empty content keep the current list. Page-level failures are
                    // shown instead through NextPageLoadingState.
                    Pair(when {
                        lce.isContent
                                && pageUiData != null -> {
                            val productListUi = pageUiData.pagedProductListUi
                            previousState.copy(
                                    isPageLoaded = true,
                                    pageState = PagedListState(productListUi.pageable, PageStatus.LOADED),
                                    productListUiState = productListUi
                            )
                        }
                        else -> {
                            previousState
                        }
                    })
                }
                is SetFavoriteState -> {
                    val lce = action.state
                    // Holds the product id and its new favorite flag. Content and error are
                    // checked separately, so one emission can both update the flag and set the
                    // oneshot message.
                    val productFavoriteState: Pair<Int, Boolean>? = lce.content
                    var state = previousState
                    if (productFavoriteState != null) {
                        state = state.copy(productListUiState = state.productListUiState?.setFavoriteFlag(productFavoriteState.first, productFavoriteState.second))
                    }
                    if (lce.isError) {
                        state = state.copy(
                                oneshot = lce.error?.let { Oneshot(it as String) }
                        )
                    }
                    Pair(state)
                }
                is ShoppingCartLoadingState -> Pair(
                        previousState.copy(shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = action.lce.isLoading))
                )
                is ProductFavoriteButton -> {
                    // Flips the flag in the UI at once and sends the same negated value to the
                    // model. The model's reply is applied again through SetFavoriteState.
                    Pair(previousState.copy(productListUiState = previousState.productListUiState?.setFavoriteFlag(action.product.id, !action.product.isFavorite)))
                    { (favoritesModel as FavoritesModelImpl).setFavorite(action.product.id, !action.product.isFavorite) }
                }
                is ProductItemSelectedEvent -> {
                    // Opens the product card in the "go_favorites_screen_scope" route context. The
                    // push runs in the deferred lambda.
                    val openProductCard = router.push(SparRoute.GoProductCard(action.product, null), RouteContext("go_favorites_screen_scope"))
                    Pair(previousState) { openProductCard() }
                }
                is ProductIncrementEvent -> {
                    val shoppingCart = action.cart
                    val isAddressEmpty = shoppingCart.shippingAddress?.fullAddress.isNullOrBlank()
                    // Defaults to 50 when the cart gives no limit.
                    val productsLimit = shoppingCart.productsLimit?.toInt() ?: 50
                    // The limit only blocks products not already in the cart. Example: with 50
                    // items, a limit of 50 and a new product, isCartFull is true. Incrementing a
                    // product already in the cart still goes through.
                    val isCartFull = (shoppingCart.items?.size ?: 0) >= productsLimit && shoppingCart.items?.firstOrNull { it.productId == action.product.id } == null
                    // The checks run in order: a missing address shows the notice first, then an
                    // unavailable delivery shows the incorrect-address dialog, then the limit
                    // dialog. Only if none applies is the product incremented.
                    when {
                        // The notice text is filled in with the marketplace logo from config.
                        isAddressEmpty -> Pair(previousState.copy(notice = resourceReader.getFormattedString(R.string.specify_address, marketPlaceConfig.logo)))
                        // An empty string is used when the cart has no short address, so the
                        // dialog state is still set to a non-null value.
                        !shoppingCart.deliveryAvailable -> Pair(previousState.copy(incorrectAddress = shoppingCart.shippingAddress?.shortAddress
                                ?: ""))
                        isCartFull -> Pair(previousState.copy(skuOverspending = productsLimit))
                        else -> Pair(previousState) { shoppingCartModel.incrementProduct(action.product) }
                    }
                }
                is ProductDecrementEvent -> {
                    // Decrement goes straight to the cart model with no checks.
                    Pair(previousState) { shoppingCartModel.decrementProduct(action.product) }
                }
                is GoToSparOnline -> {
                    // Pushes the route with the items built in getIntents: the cart items plus one
                    // unit of the last incremented product. It also clears the limit and
                    // incorrect-address dialogs.
                    val openEvreVel = router.push(SparRoute.EvreVel(null, action.items))
                    Pair(previousState.copy(skuOverspending = null, incorrectAddress = null)) {
                        openEvreVel()
                    }
                }
                is OpenShoppingCart -> {
                    // Opens the cart route, with the push deferred to the lambda.
                    val openShoppingCart = router.push(SparRoute.GoShoppingCart(null))
                    Pair(previousState) { openShoppingCart() }
                }
                // Results come back through observeAddresses. Content becomes ShippingAddresses,
                // and other states become ShippingAddressesState.
                MyAddressesClicked -> Pair(
                        previousState
                ) { (model as SparGoCatalogModelImpl).fetchAddresses() }
                is ShippingAddresses -> {
                    // A non-empty list replaces the search dialog with the saved-address list. An
                    // empty list shows a fixed snackbar text, not a string resource.
                    if (action.addresses.isNotEmpty()) {
                        Pair(previousState.copy(addresses = action.addresses, addressSearchState = null))
                    } else {
                        Pair(previousState.copy(snackbarMessage = SingleEvent("Нет сохраненных адресов")))
                    }
                }
                // Going back from the saved list closes it and reopens the search dialog, using a
                // different hint string than ChangeAddress.
                PickAddressBackButton -> Pair(previousState.copy(addresses = null, addressSearchState = AddressSearchState.EMPTY.copy(messageState = SearchBottomSheetDialog.MessageState.Empty(
                        resourceReader.getString(R.string.dialog_address_selection_hint)
                ))))
                // Closes the saved-address list without changing the address.
                PickAddressDialogDismissed -> Pair(previousState.copy(addresses = null))
                is ShippingAddressesState -> {
                    val lce = action.state
                    when {
                        // Only errors are surfaced. Loading and content are handled elsewhere.
                        lce.isError -> Pair(previousState.copy(snackbarMessage = lce.error?.let { SingleEvent(it as String) }))
                        else ->  Pair(previousState)
                    }
                }
                PickAddressDialogButton -> {
                    val addresses = previousState.addresses
                    // Needs a list with at least one selected entry; otherwise a fixed snackbar
                    // text is shown. AddressSelected keeps at most one entry selected, so first
                    // finds that entry.
                    if (addresses == null || addresses.firstOrNull { it.isSelected } == null) Pair(previousState.copy(
                            snackbarMessage = SingleEvent("Не выбран ни один адрес")

                    ))
                    else Pair(previousState.copy(addresses = null)) {
                        (model as SparGoCatalogModelImpl).changeAddress(addresses.first { it.isSelected == true }.toShippingAddress())
                    }
                }
                is IncorrectAddressDialogDismiss -> Pair(previousState.copy(incorrectAddress = null))
                is SpecifyAddressDialogDismiss -> Pair(previousState.copy(notice = null))
                is ShoppingCartItemsUpdateState -> {
                    // The placeholder is shown while loading and hidden on any other outcome. An
                    // oneshot message is added only when an error carries a non-null message.
                    val lce = action.lce
                    val error = lce.error
                    when {
                        lce.isLoading -> Pair(previousState.copy(shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = true)))
                        lce.isError && error != null -> Pair(previousState.copy(
                                oneshot = Oneshot(error),
                                shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = false)
                        ))
                        else -> Pair(previousState.copy(shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = false)))
                    }
                }
                is ShoppingCartLiveUpdated -> Pair(previousState) {
                    // Hands the live cart update back to the cart model. The state itself is
                    // unchanged here.
                    shoppingCartModel.updateShoppingCartState(action.shoppingCart)
                }
                is ShoppingCartUpdated -> {
                    val shoppingCart = action.shoppingCart
                    // Missing totals count as zero. Example: a total of 1000 and a
                    // discountTotalPrice of 850 give 150, which is formatted and stored as
                    // totalPrice.
                    val totalPrice = shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
                    val totalPriceWithDiscount = shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
                    val totalPriceWithEnabledParticipation = totalPrice.subtract(totalPriceWithDiscount)
                    val orderWeight = action.shoppingCart.items?.calculateWeight() ?: 0f
                    // The weight limit defaults to 15 when absent. Example: an order weight of 16
                    // against a null limit builds the message with 15. A weight of 10 gives no
                    // message.
                    val msg = if (orderWeight >= (shoppingCart.weightLimit?.toFloat()
                                    ?: 15f)) SingleEvent(resourceReader.getFormattedString(R.string.purchase_weight_restrictions, shoppingCart.weightLimit?.toInt()
                            ?: 15)) else null

                    val formattedPriceWithDiscount = optionalDecimalFormat.format(totalPriceWithEnabledParticipation)
                    // The snackbar is shown only when the latest overloadItemsRelay value allows
                    // it. The message is still built, because setOverloaded depends on it.
                    Pair(previousState.copy(
                            shoppingCartState =
                                previousState.shoppingCartState.copy(totalPrice = formattedPriceWithDiscount),
                            snackbarMessage = if (action.shouldShowOverload) msg else null
                    )) {
                        // Passes true when the order is under the weight limit and false when it
                        // reaches or exceeds it.
                        shoppingCartModel.setOverloaded(msg == null)
                    }
                }
                // Arrives 1500 ms after the last cartItemsStartRelay emission because of the
                // debounce, so rapid cart changes end in a single sync.
                SyncProducts -> Pair(previousState) {
                    shoppingCartModel.syncProducts()
                }
                // Closes the item-limit dialog.
                ToMuchProductsDialogDismissed -> Pair(previousState.copy(skuOverspending = null))
                // Requests the page after the current one. Example: pageable at page 3 requests
                // page 4. Unlike LoadPage, it does not check hasNextPage or a PROGRESS status.
                // With no pageState, nothing happens.
                LastPageRetryClicked -> {
                    val pageable = previousState.pageState?.pageable
                    if (pageable != null) {
                        Pair(previousState) {
                            (favoritesModel as FavoritesModelImpl).scheduleRequest(FavoritesRequest.LoadPageByNumber(pageable.pageNumber + 1))
                        }
                    } else Pair(previousState)
                }
            }
        }
    }

}
