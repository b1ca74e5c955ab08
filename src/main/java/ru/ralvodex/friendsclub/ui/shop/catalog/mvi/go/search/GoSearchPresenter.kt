/*
 * Drives a catalog product-search screen as an MVI presenter. getIntents turns view events and
 * model streams (categories, search pages, the shopping cart, saved addresses and address
 * suggestions) into ScreenAction values. reduce folds each action into a new immutable ViewState
 * and may return a Command. A command either calls a model (increment or decrement a product,
 * fetch or change an address, request suggestions), pushes or pops a route, or hands off to a
 * helper action built with this presenter. Search results never come back from a command directly:
 * they arrive on the search model's streams and are combined with the latest cart, so product rows
 * follow cart changes. The stored pageState decides whether a next-page request from the list is
 * acted on.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import common.entities.toShippingAddress
import common.entities.toShippingAddressUi
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.calculateWeight
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.catalog.search.SearchContent
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toShippingAddress
import ru.ralvodex.friendsclub.domain.entities.pagination.hasNextPage
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.optionalDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchScreen.ErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchScreen.View
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchScreen.ViewState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState

/**
 * Every dependency comes from the injector. params.query, when present, seeds both the first
 * search and the initial keyboard visibility. The search, catalog and address-suggest models are
 * later cast to their Impl classes, so injecting any other implementation fails at runtime with
 * ClassCastException.
 */
class GoSearchPresenter @Inject constructor(
    @JvmField
    val params: GoSearchScreen.Params,
    appSchedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    @JvmField
    val searchMainModel: SearchMainModel,
    @JvmField
    val sparGoCatalogModel: SparGoCatalogModel,
    val shoppingCartCatalogModel: ShoppingCartCatalogModel,
    private val productItemTransformer: GoProductItemToUiTransformer,
    private val analyticsService: AnalyticsService,
    private val addressSuggestModel: AddressSuggestModel,
    private val marketPlaceConfig: MarketPlaceConfig
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(
    appSchedulers
) {

    /**
     * The keyboard starts hidden only when the screen was opened with a query, because that query
     * is searched at once. The cart total stays an empty string until the first cart update is
     * processed. shouldShowOverloadWarning starts true.
     */
    override fun initialState(): ViewState = ViewState(
        isEmpty = true,
        isNothingFound = false,
        isLoading = false,
        categories = null,
        shoppingCartState = GoSearchScreen.ShoppingCartState(
            totalPrice = "",
            isLoading = false,
            isOnlyIcon = false
        ),
        isKeyboardVisible = params.query == null,
        error = ErrorState(
            isError = false,
            errorMessage = null
        ),
        pageState = null,
        isPageLoaded = false,
        searchResponseListUiState = null,
        snackbarMessage = null,
        specifyAddressDialogText = null,
        addresses = null,
        addressSearchState = null,
        skuOverspending = null,
        shouldShowOverloadWarning = true,
        incorrectAddress = null
    )

    /**
     * Builds one ScreenAction stream for each source. User input comes from intent(...) on the
     * view; state changes come from the catalog, search, cart and address-suggest models. Several
     * streams use withLatestFrom, and each of those drops its events until the other source has
     * emitted at least once.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Repeating the same query does not search again. The retry and shopping-cart streams read
        // this stream's latest value, so they emit nothing until a first query has arrived.
        // The screen key's query comes first: the view fills the field before it is bound, so
        // that first text change never reaches this stream.
        val searchIntent = intent(GoSearchScreen.View::searchIntent)
            .startWith(listOfNotNull(params.query))
            .distinctUntilChanged()
        // shared by the search input and the retry stream
        val isQueryNotBlank = Predicate<String> { it.isNotBlank() }

        // The query value is only a gate here and is thrown away later, when the stream is mapped
        // to NavigateToShoppingCart.
        val goToShoppingCart = intent(GoSearchScreen.View::goToShoppingCart)
                .withLatestFrom(searchIntent) { _, lastQuery ->
                    lastQuery
                }
        // This single observable is used three ways: as the increment action itself, as the source
        // of the product appended in goToSparIntent, and as the gate that lets decrements through.
        val productIncrementEventIntent = intent(GoSearchScreen.View::productIncrementEventIntent)

        // The streams below are read through the concrete classes, so these casts are a
        // precondition on what the injector supplies.
        val catalogModel = sparGoCatalogModel as SparGoCatalogModelImpl
        val searchModel = searchMainModel as SearchMainModelImpl
        // The categories request is attached to this stream with mergeWithAction instead of being
        // issued from reduce. Before wrapping, the LCE's Throwable is mapped to a readable
        // message.
        val categoryState = catalogModel.observeCategories()
            .map { (it as LceStateGeneric<*, Throwable>).mapErrorMessage(resourceReader) }
            .map { ScreenAction.CategoryState(it) }
            .mergeWithAction { catalogModel.scheduleRequest(Request.FetchCategories) }

        // The same cart stream feeds the product list combination, the weight check in olderCart
        // and several withLatestFrom gates.
        val shoppingCartUpdateState = shoppingCartCatalogModel.shoppingCartChanges
        // Only content with at least one product or category reaches the list. Empty content goes
        // to nothingFoundState instead, and loading and error states go to their own streams.
        val searchResultProduct =
            searchModel.searchResultChanges
                .filter { it.isContent && !it.requireContent().content.isNothingFound() }
                .map { it.requireContent() }
        // combineLatest waits until both the cart and a non-empty search result have emitted.
        // After that, each cart change rebuilds the list from the last result, so quantities
        // refresh without a new search. For example, an increment that updates the cart re-emits
        // the same products with new counts.
        val productListState = Observables.combineLatest(
            shoppingCartUpdateState,
            searchResultProduct
        ) { shopCart, searchResult ->
            GoSearchResponseListUiState.create(searchResult, shopCart, productItemTransformer)
        }
            .map { ScreenAction.SearchResultContent(it) }
        // Content with neither products nor categories becomes SearchResultNothingFound; the
        // reducer then drops the result list.
        val nothingFoundState = searchModel.searchResultChanges
            .filter { it.isContent && it.requireContent().content.isNothingFound() }
            .map { ScreenAction.SearchResultNothingFound }
        // Each error is paired with the last requested page number. Errors that arrive before
        // lastPageChanges has emitted are dropped.
        val searchErrorState = searchModel.searchResultChanges
            .filter { it.isError }
            .withLatestFrom(searchModel.lastPageChanges) { state, lastPage ->
                state to lastPage
            }
            .map<ScreenAction> { (state, lastPage) ->
                // An error on page 1 replaces the results; a later page only marks its status.
                val message = state.mapErrorMessage(resourceReader).error
                // mapErrorMessage has already turned the Throwable into display text, so the
                // message is passed along as-is.
                if (lastPage == 1) ScreenAction.SearchResultError(message) else ScreenAction.NextPageError(message)
            }
        // Page 1 shows the full-screen loader; a later page only marks the list's paging status.
        val searchLoadingState = searchModel.searchResultChanges
            .filter { it.isLoading }
            .withLatestFrom(searchModel.lastPageChanges) { _, lastPage -> lastPage }
            .map { lastPage ->
                if (lastPage == 1) ScreenAction.SearchResultLoading(true) else ScreenAction.NextPageLoading()
            }
        // Each page the list asks for is paired with the latest query, and the reducer decides
        // whether that page should actually load.
        val nextPageState = intent(GoSearchScreen.View::nextPageIntent)
            .withLatestFrom(searchIntent) { lastPage, lastInput ->
                lastInput to lastPage
            }
            .map { (lastInput, lastPage) -> ScreenAction.SearchNextPage(lastInput, lastPage) }
        // The cart loading LCE only drives the cart spinner flag in reduce.
        val shoppingCartLoadingState =
            shoppingCartCatalogModel.loadingChanges.map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.ShoppingCartLoadingState(it) }
        // Each live cart update is forwarded unchanged; reduce passes it on to
        // ShoppingCartLiveUpdatedAction.
        val error = shoppingCartCatalogModel.shoppingCartUpdates.map { ScreenAction.ShoppingCartLiveUpdated(it) }
        // Cart changes are dropped until overloadItemsRelay has emitted once. Its latest value
        // becomes the flag that decides whether the weight snackbar is shown.
        val olderCart = shoppingCartCatalogModel.shoppingCartChanges
                .withLatestFrom(shoppingCartCatalogModel.overloadItemsRelay) { newCart, shouldShowOverload ->
                    ScreenAction.ShoppingCartUpdated(newCart, shouldShowOverload)
                }
        // This LCE controls the cart spinner: loading turns it on, and any other state turns it
        // off.
        val shoppingCartItemsUpdatedState =
            shoppingCartCatalogModel.cartItemsUpdateChanges.map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.ShoppingCartItemsUpdateState(it) }
        // A burst of cart-item starts produces a single sync. For example, emissions at 0 ms, 400
        // ms and 900 ms give one SyncProducts at about 2400 ms, 1500 ms after the last emission.
        val searchState = shoppingCartCatalogModel.cartItemsStartRelay
            .debounce(1500, TimeUnit.MILLISECONDS)
            .map { ScreenAction.SyncProducts }
        // Suggestions are requested in reduce on AddressSearchInput, and their LCE comes back on
        // this stream.
        val addressSuggestLce = (addressSuggestModel as AddressSuggestModelImpl).addressSuggestChanges
            .map { it.mapErrorMessage(resourceReader) }
            .map { ScreenAction.AddressSuggestUpdatedState(it) }
        // Loading states are filtered out here. In reduce, an error shows a snackbar and content
        // changes nothing; the list itself arrives through shippingAddressUpdated.
        val myAddressesList = catalogModel.observeAddresses()
            .filter { !it.isLoading }
            .map { it.mapErrorMessage(resourceReader) }
            .map { ScreenAction.ShippingAddressesState(it) }
        // Rebuilds the LCE with a message in place of the error. An error that is not a Throwable,
        // or has no message, becomes null.
        val shippingAddressLce = catalogModel.observeAddress()
            .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.message) }
            .map { ScreenAction.ShippingAddressUpdatedState(it) }
        // Saved addresses are turned into UI items, and the one whose fullAddress equals the
        // cart's shipping address is marked selected. Address content that arrives before any cart
        // emission is dropped.
        val shippingAddressUpdated = catalogModel.observeAddresses()
            .filterLceContent()
            .withLatestFrom(shoppingCartCatalogModel.shoppingCartChanges) { addresses, cart ->
                ScreenAction.ShippingAddresses(ArrayList(addresses.requireContent().map {
                    // The comparison uses nullable strings. When the cart has no shipping address,
                    // only an item whose fullAddress is also null is marked selected.
                    it.toShippingAddressUi().copy(isSelected = it.fullAddress == cart.shippingAddress?.fullAddress)
                }))
            }

        // A blank query clears the results. A non-blank query searches with the keyboard shown.
        // Retry resends the last non-blank query with the keyboard hidden. goToSparIntent carries
        // the cart items plus the last incremented product, and a decrement passes only after some
        // increment has happened. The confirm button of the specify-address dialog and the
        // change-address click both lead to ChangeAddress.
        val screenActions: List<Observable<out ScreenAction>> = listOf(
            categoryState,
            productListState,
            nothingFoundState,
            searchErrorState,
            searchLoadingState,
            nextPageState,
            shoppingCartLoadingState,
            error,
            olderCart,
            shoppingCartItemsUpdatedState,
            searchState,
            addressSuggestLce,
            myAddressesList,
            shippingAddressLce,
            shippingAddressUpdated,
            intent(GoSearchScreen.View::categoryClickedIntent).map { ScreenAction.CategoryClicked(it) },
            searchIntent.filter { it.isBlank() }.map { ScreenAction.SearchInputCleared },
            searchIntent.filter(isQueryNotBlank).map { ScreenAction.SearchInput(it, true) },
            intent(GoSearchScreen.View::retryClickedIntent)
                .withLatestFrom(searchIntent) { _, query -> query }
                .filter(isQueryNotBlank)
                .map { ScreenAction.SearchInput(it, false) },
            intent(GoSearchScreen.View::changeAddressInputIntent).map { ScreenAction.AddressSearchInput(it) },
            intent(GoSearchScreen.View::changeAddressItemSelectedIntent)
                .map { ScreenAction.AddressSearchItemSelected(it) },
            intent(GoSearchScreen.View::addressSearchDialogDismissedIntent)
                .map { ScreenAction.AddressSearchDialogDismissed },
            intent(GoSearchScreen.View::pickAddressItemSelectedIntent).map { ScreenAction.AddressSelected(it) },
            productIncrementEventIntent.withLatestFrom(shoppingCartCatalogModel.shoppingCartChanges) { product, cart ->
                ScreenAction.ProductIncrementEvent(product, cart)
            },
            intent(GoSearchScreen.View::itemClickIntent).map { ScreenAction.ProductItemClicked(it) },
            intent(GoSearchScreen.View::goToSparIntent)
                .withLatestFrom(shoppingCartCatalogModel.shoppingCartChanges, productIncrementEventIntent) { _, cart, product ->
                    cart.items?.toMutableList()?.apply { add(product.toCartItem(BigDecimal.ONE)) } ?: listOf(product.toCartItem(BigDecimal.ONE))
                }
                .map { ScreenAction.GoToSparOnline(it) },
            intent(GoSearchScreen.View::onBackPressedIntent).map { ScreenAction.NavigateBack },
            goToShoppingCart.map { ScreenAction.NavigateToShoppingCart },
            intent(GoSearchScreen.View::productDecrementEventIntent)
                .withLatestFrom(shoppingCartCatalogModel.shoppingCartChanges, productIncrementEventIntent) { product, _, _ ->
                    ScreenAction.ProductDecrementEvent(product)
                },
            intent(GoSearchScreen.View::changeAddressClickedIntent).map { ScreenAction.ChangeAddress },
            intent(GoSearchScreen.View::specifyAddressDialogDismissIntent)
                .map { ScreenAction.SpecifyAddressDialogDismiss },
            intent(GoSearchScreen.View::incorrectAddressDialogDismissed)
                .map { ScreenAction.IncorrectAddressDialogDismiss },
            intent(GoSearchScreen.View::toMuchProductsDialogDismiss)
                .map { ScreenAction.ToMuchProductsDialogDismissed },
            intent(GoSearchScreen.View::userScrollIntent).map { ScreenAction.UserScroll },
            intent(GoSearchScreen.View::expandCategoriesClickedIntent).map { ScreenAction.ExpandCategoriesClicked },
            intent(GoSearchScreen.View::myAddressesClickedIntent).map { ScreenAction.MyAddressesClicked },
            intent(GoSearchScreen.View::pickAddressBackButtonIntent).map { ScreenAction.PickAddressBackButton },
            intent(GoSearchScreen.View::pickAddressDialogDismissedIntent)
                .map { ScreenAction.PickAddressDialogDismissed },
            intent(GoSearchScreen.View::pickAddressButtonIntent).map { ScreenAction.PickAddressDialogButton },
            intent(GoSearchScreen.View::specifyAddressConfirmIntent).map { ScreenAction.ChangeAddress },
            intent(GoSearchScreen.View::specifyAddressMyAddressesIntent).map { ScreenAction.MyAddressesClicked }
        )
        // The base presenter consumes these streams.
        return screenActions
    }

    private val reducer = ActionsReducer(this)

    /**
     * Returns the next state and an optional follow-up command. A null command means only the
     * state changes. Search, sync and live-update work is delegated to helper actions that receive
     * this presenter.
     */
    override fun reduce(state: ViewState, action: ScreenAction): Pair<ViewState, Command<ScreenAction>?> {
        return when (action) {
            is ScreenAction.CategoryState -> {
                // Loading clears the categories so stale ones are not shown. Any state that is
                // neither loading nor content, such as an error, also leaves them null.
                when {
                    action.state.isLoading ->
                        state.copy(isLoading = true, categories = null) to null
                    // The LCE's content type is erased to a star projection upstream, so it is
                    // cast back here.
                    action.state.isContent ->
                        @Suppress("UNCHECKED_CAST")
                        state.copy(isLoading = false, categories = action.state.content as List<SimpleCategory>?) to null
                    else -> state.copy(isLoading = false, categories = null) to null
                }
            }
            is ScreenAction.ShoppingCartUpdated -> {
                // The cart total, spinner and weight warning are computed in
                // processShoppingCartUpdated.
                processShoppingCartUpdated(state, action)
            }
            is ScreenAction.NextPageLoading -> {
                // If no page has loaded yet, pageState is null and stays null, so the progress
                // marker applies only to lists that already have a first page.
                state.copy(pageState = state.pageState?.copy(pageStatus = PageStatus.PROGRESS)) to null
            }
            is ScreenAction.NextPageError -> {
                // A failed later page keeps the loaded items and marks only the paging footer as
                // ERROR.
                state.copy(pageState = state.pageState?.copy(pageStatus = PageStatus.ERROR)) to null
            }
            is ScreenAction.SearchResultLoading -> {
                // While page 1 loads, the cart button shows only its icon and any previous error
                // is cleared. The nothing-found flag is also reset so the loader is not hidden
                // behind it.
                if (action.isLoading) {
                    state.copy(
                        isNothingFound = false,
                        isLoading = true,
                        shoppingCartState = state.shoppingCartState.copy(isLoading = false, isOnlyIcon = true),
                        error = ErrorState(isError = false, errorMessage = null)
                    ) to null
                } else {
                    // Reached through the follow-up command sent after content or an error; it
                    // restores the full cart button.
                    state.copy(
                        isLoading = false,
                        shoppingCartState = state.shoppingCartState.copy(isOnlyIcon = false)
                    ) to null
                }
            }
            is ScreenAction.SearchResultNothingFound -> {
                // The paging status is set to LOADED so a footer spinner from an earlier page does
                // not stay visible.
                state.copy(
                    isEmpty = false,
                    isNothingFound = true,
                    isLoading = false,
                    pageState = state.pageState?.copy(pageStatus = PageStatus.LOADED),
                    isPageLoaded = true,
                    searchResponseListUiState = null
                ) to null
            }
            is ScreenAction.SearchResultError -> {
                // The error branch does not turn the loader off itself. It sends
                // SearchResultLoading(false) as a follow-up action, which also restores the cart
                // button.
                val loading = ScreenAction.SearchResultLoading(false)
                state.copy(
                    error = ErrorState(isError = true, errorMessage = action.message),
                    isPageLoaded = true,
                    searchResponseListUiState = null
                ) to actionCommand(loading)
            }
            is ScreenAction.SearchResultContent -> {
                // Every content emission, whether page 1 or a later page, replaces pageState with
                // the result's pageable. This keeps the next SearchNextPage check in line with the
                // latest page.
                val content = action.content
                val pageState = PagedListState(pageable = content.pageable, pageStatus = PageStatus.LOADED)
                val loading = ScreenAction.SearchResultLoading(false)
                state.copy(
                    isEmpty = false,
                    pageState = pageState,
                    isPageLoaded = true,
                    searchResponseListUiState = content
                ) to actionCommand(loading)
            }
            is ScreenAction.AddressSelected -> {
                // Selection is matched by shortAddress, so two saved addresses with the same
                // shortAddress would both be marked. With no open list (addresses null), nothing
                // changes.
                val addresses = state.addresses
                state.copy(
                    addresses = addresses?.map { address ->
                        address.copy(isSelected = address.shortAddress == action.address.shortAddress)
                    }
                ) to null
            }
            is ScreenAction.MyAddressesClicked -> {
                // The fetched list comes back through myAddressesList and shippingAddressUpdated,
                // not through this command.
                state to command { (sparGoCatalogModel as SparGoCatalogModelImpl).fetchAddresses() }
            }
            is ScreenAction.SearchInput -> {
                // The event is logged for typed searches and for retries alike, because both
                // arrive as SearchInput.
                analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_SEARCH)
                // isPageLoaded is reset before SearchInputAction runs the search, and set to true
                // again when content, nothing-found or an error arrives.
                state.copy(isKeyboardVisible = action.showKeyboard, isPageLoaded = false) to SearchInputAction(this, action)
            }
            is ScreenAction.SearchInputCleared -> {
                // Clearing the query returns to the empty screen. SearchInputClearedAction handles
                // whatever the models need.
                state.copy(
                    isEmpty = true,
                    isNothingFound = false,
                    isLoading = false,
                    pageState = state.pageState?.copy(pageStatus = PageStatus.LOADED),
                    searchResponseListUiState = null
                ) to SearchInputClearedAction(this)
            }
            is ScreenAction.SearchNextPage -> {
                // The gate for the next page. For example, with page 1 loaded, hasNextPage true
                // and status LOADED, a request for page 2 loads. A repeated request for page 1, or
                // any request while status is PROGRESS, is ignored. Before the first content
                // arrives, pageState is null and every request is ignored.
                val pageState = state.pageState
                if (pageState != null) {
                    if (action.page > pageState.pageable.pageNumber &&
                        pageState.pageable.hasNextPage() && pageState.pageStatus != PageStatus.PROGRESS
                    ) {
                        state.copy(isPageLoaded = false) to SearchNextPageAction(this, action)
                    } else state to null
                } else state to null
            }
            is ScreenAction.NavigateBack -> {
                // The router is cast to its Conductor type to get back(); any other router type
                // throws here.
                val conductorRouter = router as ConductorAppRouter
                val popToRootAction = conductorRouter.back()
                state to command(popToRootAction)
            }
            is ScreenAction.NavigateToShoppingCart -> {
                // Passing null opens the cart route with no extra argument.
                val pushRouteAction = router.push(SparRoute.GoShoppingCart(null))
                state to command(pushRouteAction)
            }
            is ScreenAction.ProductIncrementEvent -> {
                // The checks run in a fixed order: a missing address, then undeliverable, then the
                // line limit. Only when all pass is the product added. Each blocking case opens
                // one dialog through a state field and sends no command.
                val shoppingCartCatalog = action.cart
                val isNotFilledAddress = shoppingCartCatalog.shippingAddress?.fullAddress.isNullOrBlank()
                // The limit counts distinct cart lines, not units. It falls back to 50 when the
                // cart reports none.
                val cartMaxLimit = shoppingCartCatalog.productsLimit?.toInt() ?: 50
                // For example, with a limit of 50 and 50 lines, a product already in the cart can
                // still be incremented because it adds no line, but a new product sets
                // skuOverspending to 50.
                val overloadCart =
                    ((shoppingCartCatalog.items?.size ?: 0) >= cartMaxLimit
                            && shoppingCartCatalog.items?.firstOrNull { cartItem ->
                        cartItem.productId == action.product.id
                    } == null)
                when {
                    // The dialog text is a formatted resource string that includes the marketplace
                    // logo value from config.
                    isNotFilledAddress -> state.copy(
                        specifyAddressDialogText = resourceReader.getFormattedString(
                            2131953480,
                            marketPlaceConfig.logo
                        )
                    ) to null
                    // The short address is shown in the incorrect-address dialog; if there is
                    // none, an empty string still opens it.
                    !shoppingCartCatalog.deliveryAvailable -> state.copy(
                        incorrectAddress = shoppingCartCatalog.shippingAddress?.shortAddress ?: ""
                    ) to null
                    overloadCart -> {
                        state.copy(skuOverspending = cartMaxLimit) to null
                    }
                    else -> {
                        // The new quantity comes back through the cart streams, which rebuild the
                        // list.
                        state to command { shoppingCartCatalogModel.incrementProduct(action.product) }
                    }
                }
            }
            is ScreenAction.ShoppingCartLoadingState -> {
                // Only the spinner flag changes; the total is left as it was.
                state.copy(
                    shoppingCartState = state.shoppingCartState.copy(
                        isLoading = action.lce.isLoading
                    )
                ) to null
            }
            is ScreenAction.SyncProducts ->
                state to SyncProductsAction(this)
            is ScreenAction.ShoppingCartLiveUpdated -> {
                // The live update itself is handled by the helper action; the state does not
                // change here.
                state to ShoppingCartLiveUpdatedAction(this, action)
            }
            is ScreenAction.ProductDecrementEvent -> {
                // Unlike increments, decrements skip the address and limit checks.
                state to command { shoppingCartCatalogModel.decrementProduct(action.product) }
            }
            is ScreenAction.ToMuchProductsDialogDismissed -> {
                processToMuchProductsDialogDismissed(state, action)
            }
            is ScreenAction.ProductItemClicked -> {
                // The product card route is wrapped in ProductItemClickedAction instead of the
                // plain command used for the other pushes.
                state to ProductItemClickedAction(router.push(SparRoute.GoProductCard(action.productItem, null)))
            }
            is ScreenAction.ChangeAddress -> {
                // Opens the address search sheet with an empty-state message and closes the
                // specify-address and incorrect-address dialogs. The same action is reached from
                // the dialog's confirm button.
                state.copy(
                    addressSearchState = AddressSearchState.EMPTY.copy(
                        messageState = SearchBottomSheetDialog.MessageState.Empty(resourceReader.getString(2131953496))
                    ),
                    specifyAddressDialogText = null,
                    incorrectAddress = null
                ) to null
            }
            is ScreenAction.CategoryClicked -> {
                // The category id is passed to the product list route.
                state to command(router.push(SparRoute.GoShopProductList(action.simpleCategory.id)))
            }
            is ScreenAction.SpecifyAddressDialogDismiss ->{
                // Closes the specify-address dialog.
                state.copy(specifyAddressDialogText = null) to null
            }
            is ScreenAction.ExpandCategoriesClicked ->{
                // Makes every category visible and hides the expand button. When no result list
                // exists, it stays null.
                state.copy(
                    searchResponseListUiState = state.searchResponseListUiState?.let {
                        it.copy(
                            visibleCategories = it.categoryList.size,
                            expandButtonVisible = false
                        )
                    }
                ) to null
            }
            is ScreenAction.GoToSparOnline ->{
                 // Both blocking dialogs are closed before routing. The items are the cart lines
                 // plus the last incremented product with quantity one.
                 state.copy(incorrectAddress = null,skuOverspending = null) to
                   command(router.push(SparRoute.EvreVel(null, action.items)))
            }
            is ScreenAction.PickAddressDialogDismissed ->{
                // A null addresses list is what closes the pick-address dialog.
                state.copy(addresses = null) to null
            }
            is ScreenAction.PickAddressDialogButton  ->{
                // An early return: with a selected address, the dialog closes and the address
                // change starts.
                state.addresses?.find { it.isSelected }?.let {
                    return Pair(state.copy(addresses = null), command { (sparGoCatalogModel as SparGoCatalogModelImpl).changeAddress(it.toShippingAddress()) })
                }
                // With no selection, the dialog stays open and a snackbar with a fixed text is
                // shown.
                state.copy(
                    snackbarMessage = SingleEvent("Не выбран ни один адрес")
                ) to null
            }
            is ScreenAction.PickAddressBackButton  ->{
                // Going back from the saved-address list reopens the address search sheet with its
                // own empty-state message.
                state.copy(
                    addressSearchState = AddressSearchState.EMPTY.copy(
                        messageState = SearchBottomSheetDialog.MessageState.Empty(resourceReader.getString(2131953497))
                    ),
                    addresses = null
                ) to null
            }
            is ScreenAction.UserScroll ->{
                // Scrolling only hides the keyboard.
                processUserScroll(state, action)
            }
            is ScreenAction.IncorrectAddressDialogDismiss ->{
                // Closes the incorrect-address dialog.
                state.copy(incorrectAddress = null) to null
            }
            is ScreenAction.AddressSuggestUpdatedState -> {
                // Loading results leave the state unchanged, so the previous suggestions stay on
                // screen until new ones arrive.
                when {
                    action.suggests.isContent -> {
                        val suggests = action.suggests.content as AddressSuggest
                        // An empty suggestion list gets a nothing-found message instead of an
                        // empty list.
                        val messageState: SearchBottomSheetDialog.MessageState = if (suggests.suggests.isEmpty())
                            SearchBottomSheetDialog.MessageState.NothingFound(
                                message = resourceReader.getString(2131952810)
                            )
                        else SearchBottomSheetDialog.MessageState.Success()
                        // The sheet keeps the typed query but resets selection, so the cursor
                        // position is only set when a house-less suggestion is picked.
                        state.copy(
                            addressSearchState = AddressSearchState(
                                query = state.addressSearchState?.query ?: "",
                                selection = null,
                                addresses = suggests.suggests,
                                messageState = messageState
                            )
                        ) to null
                    }
                    // The error message replaces the sheet's message only while the sheet is open;
                    // a null addressSearchState stays null.
                    action.suggests.isError -> {
                        state.copy(
                            addressSearchState = state.addressSearchState?.copy(
                                messageState = SearchBottomSheetDialog.MessageState.Error(action.suggests.error as String?)
                            )
                        ) to null
                    }
                    else -> state to null
                }
            }
            is ScreenAction.AddressSearchInput -> {
                // The suggestion request is sent even when the sheet state is null, though then
                // the query is not stored.
                state.copy(
                    addressSearchState = state.addressSearchState?.copy(query = action.input)
                ) to command { (addressSuggestModel as AddressSuggestModelImpl).updateAddressSuggest(action.input) }
            }
            is ScreenAction.AddressSearchItemSelected -> {
                // A suggestion without a house number is not a deliverable address. Its full text
                // is put into the field with the cursor at its end, so the user can add the house.
                // For example, a 12-character street puts the cursor at 12.
                if (action.addressSuggestDetails.house.isNullOrBlank()) {
                    state.copy(
                        addressSearchState = state.addressSearchState?.copy(
                            query = action.addressSuggestDetails.fullAddress
                                ?: "",
                            selection = action.addressSuggestDetails.fullAddress?.length ?: 0
                        )
                    ) to null
                } else {
                    // A suggestion with a house closes the sheet and becomes the new shipping
                    // address.
                    state.copy(addressSearchState = null) to command {
                        (sparGoCatalogModel as SparGoCatalogModelImpl).changeAddress(action.addressSuggestDetails.toShippingAddress())
                    }
                }
            }
            is ScreenAction.ShippingAddressesState -> {
                // Only errors matter here: they show as a snackbar. Content arrives separately as
                // ShippingAddresses.
                if (action.state.isError) {
                    return state.copy(
                        snackbarMessage = (action.state.error as String?)?.let { SingleEvent(it) },
                    ) to null
                }
                return state to null
            }
            is ScreenAction.ShippingAddressUpdatedState -> {
                // A changed address is followed up by the helper action. An error shows a
                // snackbar, and loading changes nothing.
                when {
                    action.state.isContent -> {
                        state to ShippingAddressUpdatedStateAction(this)
                    }
                    action.state.isError -> {
                        state.copy(
                            snackbarMessage = (action.state.error as String?)?.let { SingleEvent(it) },
                        ) to null
                    }
                    else -> state to null
                }
            }
            is ScreenAction.AddressSearchDialogDismissed -> {
                // Closes the address search sheet.
                state.copy(addressSearchState = null) to null
            }
            is ScreenAction.ShippingAddresses -> {
                // A non-empty list opens the pick dialog and closes the search sheet. An empty one
                // shows a fixed snackbar text instead.
                if (action.addresses.isNotEmpty())
                {
                    state.copy(addresses = action.addresses, addressSearchState = null) to null
                } else state.copy(snackbarMessage = SingleEvent("Нет сохраненных адресов")) to null
            }
            is ScreenAction.ShoppingCartItemsUpdateState -> {
                // Only the loading state turns the cart spinner on. Error and content both turn it
                // off.
                val lce = action.lce
                when {
                    lce.isLoading -> {
                        state.copy(
                            shoppingCartState = state.shoppingCartState.copy(
                                isLoading = true
                            )
                        ) to null
                    }
                    lce.isError -> {
                        if (lce.error != null) {
                            state.copy(
                                shoppingCartState = state.shoppingCartState.copy(
                                    isLoading = false
                                )
                            ) to null
                        } else {
                            state.copy(
                                shoppingCartState = state.shoppingCartState.copy(
                                    isLoading = false
                                )
                            ) to null
                        }
                    }
                    else -> {
                        state.copy(
                            shoppingCartState = state.shoppingCartState.copy(
                                isLoading = false
                            )
                        ) to null
                    }
                }
            }
        }
    }

    /**
     * The cart button shows totalPrice minus discountTotalPrice, with a missing price counted as
     * zero. For example, 1000 and 150 give 850 before formatting.
     */
    fun processShoppingCartUpdated(
        previousState: ViewState,
        action: ScreenAction.ShoppingCartUpdated
    ): Pair<ViewState, Command<ScreenAction>?> {
        val shopCart = action.shoppingCart
        val totalPrice = shopCart.totalPrice?.amount ?: BigDecimal.ZERO
        val discountTotalPrice = shopCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
        val discount = totalPrice - discountTotalPrice
        val shopCartItems = shopCart.items
        // Weight is summed over the cart items. The limit falls back to 15 when the cart reports
        // none, and the same fallback is used as the number in the message.
        val currentWeight = shopCartItems?.calculateWeight() ?: 0f
        val weightLimit = shopCart.weightLimit?.toFloat() ?: 15f
        var weightDialogText: SingleEvent<String>? = null
        // Reaching the limit exactly also counts. With limit 15, a weight of 15.0 builds the
        // warning.
        if (currentWeight >= weightLimit) {
            weightDialogText = SingleEvent(
                resourceReader.getFormattedString(
                    2131952474,
                    shopCart.weightLimit?.toInt() ?: 15
                )
            )
        }
        val decimalFormat = optionalDecimalFormat
        val totalPriceText = decimalFormat.format(discount)
        // The snackbar appears only when the overload relay's latest flag allows it, but
        // ShoppingCartUpdatedAction always gets the warning text. shouldShowOverloadWarning
        // becomes false whenever the cart is at or over the limit.
        return previousState.copy(
            snackbarMessage = if (action.shouldShowOverload) weightDialogText else null,
            shoppingCartState = previousState.shoppingCartState.copy(
                totalPrice = totalPriceText,
                isLoading = false
            ),
            shouldShowOverloadWarning = weightDialogText == null
        ) to ShoppingCartUpdatedAction(this, weightDialogText)
    }

    /**
     * A search finds nothing only when it returns neither products nor categories.
     */
    private fun SearchContent.isNothingFound(): Boolean = products.isNullOrEmpty() && categories.isNullOrEmpty()

    /**
     * Clearing skuOverspending closes the too-many-products dialog.
     */
    fun processToMuchProductsDialogDismissed(
        previousState: ViewState,
        action: ScreenAction.ToMuchProductsDialogDismissed
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(skuOverspending = null) to null
    }

    /**
     * Scrolling the results hides the keyboard; nothing else changes.
     */
    fun processUserScroll(previousState: ViewState, action: ScreenAction.UserScroll): Pair<ViewState, Command<ScreenAction>?> {
        val newState = previousState.copy(isKeyboardVisible = false)
        return newState to null
    }
}
