/*
 * Runs the shop product search screen: getIntents turns view events, search results, shopping-cart
 * streams and profile age data into ScreenAction values, and reduce sends each action to a process
 * method that returns the next ViewState and an optional deferred command. Commands do the work
 * that changes data or screens, such as searchByQuery, cart increment and decrement, syncProducts,
 * profile majority updates and router navigation. Their outcomes return as new stream emissions,
 * not as direct state edits. Some reducers chain follow-up actions: content, error and
 * nothing-found results yield SearchResultLoading(false), and every loading action then yields
 * SearchEmptyState. Alcohol categories and products are gated by the userAgeValidationState kept
 * in the view state, which can open age-restriction or delivery-restriction dialogs whose buttons
 * resume the blocked add or navigation.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.pagination.hasNextPage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.refreshAgeCheck
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.fixedDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import search.entities.SearchResponseListUiState

/**
 * Every use of searchMainModel below casts it to SearchMainModelImpl, so the injected instance
 * must be of that class or the cast throws ClassCastException when the intents are built or a
 * command runs.
 */
class SearchPresenter @Inject constructor(
    private val params: SearchScreen.Params,
    schedulers: AppSchedulers,
    private val profileModel: ProfileModel,

    // routing
    private val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,

    // models
    private val searchMainModel: SearchMainModel,
    private val shoppingCartCatalogModel: ShoppingCartCatalogModel,

    // data transformers
    private val searchResponseToUiTransformer: SearchResponseToUiTransformer,
    private val analyticsService: AnalyticsService,
    val userProfileAndMajorityToUiTransformer: UserProfileAndMajorityToUiTransformer
) : BaseDispatchingMviPresenter<SearchScreen.View, SearchScreen.ViewState, ScreenAction>(
    schedulers
) {

    /**
     * reduce calls every process method on the presenter held by this reducer, not directly on
     * this.
     */
    private val actionsReducer: ActionsReducer =
        ActionsReducer(this)

    /**
     * Built once before any action; later states are copies of it.
     */
    override fun initialState(): SearchScreen.ViewState {
        // The keyboard starts open only when no query was passed in params. userAgeValidationState
        // starts as Minor until the profile streams emit, so alcohol taps before then follow the
        // Minor branches.
        return SearchScreen.ViewState(
            isEmptySearch = true,
            isNothingFound = false,
            isLoading = false,
            shoppingCartState = SearchScreen.ShoppingCartState("", false, false),
            isKeyboardVisible = params.searchQuery == null,
            errorState = SearchScreen.ErrorState(false, null),
            pagedListState = null,
            isSearchCompleted = false,
            searchResult = null,
            ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN,
            userAgeValidationState = UserAgeValidationState.Minor,
            deliveryRestrictionState = DeliveryRestrictionDialogState.EMPTY
        )
    }

    /**
     * Each returned stream emits ScreenAction values into reduce. Streams using withLatestFrom
     * drop events until their second source has emitted once.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Repeated identical query text is dropped here, so the typing, clearing and paging
        // streams below see each distinct text only once.
        val searchQueryChanges = intent { it.searchQueryChanges() }
            .distinctUntilChanged()

        // Shared by searchInputIntent and clearSearchIntent, so an empty string never starts a
        // search from typing and never sends a second clear action.
        val isQueryNotEmpty = Predicate<String> { it.isNotEmpty() }

        // The submit event carries no text of its own and takes the latest query. An empty query
        // is passed through here without a check.
        val searchSubmitted = intent { it.searchSubmitIntent() }
            .withLatestFrom(searchQueryChanges) { _, query -> query }

        // user age validation state built from profile, majority and age verification changes
        val userAgeValidationState = Observable.combineLatest(
            profileModel.profileState
                .filter { it.content != null }
                .map { requireNotNull(it.content) },
            profileModel.userMajorityState,
            profileModel.userPassedAgeVerificationState,
            Function3 { userProfile, userMajority, isAgeVerificationPassed ->
                userProfileAndMajorityToUiTransformer.transform(userProfile, userMajority, isAgeVerificationPassed)
            }
        )

        // Each change of majority, age verification or profile asks the cart model to sync
        // products, because these values decide what the user may buy.
        val userMajorityChangesIntent = profileModel.userMajorityState
            .map { ScreenAction.SyncProducts }

        val userAgeVerificationChangesIntent = profileModel.userPassedAgeVerificationState
            .map { ScreenAction.SyncProducts }

        val userProfileIntent = profileModel.profileState
            .map { ScreenAction.SyncProducts }

        // A failure in the combined age stream becomes DoNothing, so the stream ends without
        // reaching reduce as an error.
        val userAgeValidationIntent = userAgeValidationState
            .map<ScreenAction> { ScreenAction.UserAgeValidationStateChanged(it) }
            .onErrorReturn { ScreenAction.DoNothing }

        // combineLatest emits only after the cart, a finished non-error search result and the age
        // state have each emitted once, and then again on any change. Adulthood is passed to the
        // transformer as a boolean. When the transformer returns null, empty lists are used with
        // the result's pageable, or Pageable(1, 30, 0) when there is no content.
        val searchResultContentIntent = Observables.combineLatest(
            shoppingCartCatalogModel.shoppingCartChanges,
            (searchMainModel as SearchMainModelImpl).searchResultChanges
                .filter { !it.isLoading && !it.isError },
            userAgeValidationState
        ) { cart, searchResult, validationState ->
            searchResponseToUiTransformer(
                cart.items ?: emptyList(),
                searchResult.content,
                validationState == UserAgeValidationState.Adult
            ) ?: SearchResponseListUiState(
                emptyList(),
                emptyList(),
                searchResult.content?.pageable ?: Pageable(1, 30, 0)
            )
        }
            .map<ScreenAction> { result ->
                if (result.productList.isEmpty()) {
                    // Example: the transformer returns null and the result has no content, so the
                    // fallback list is empty and this action is sent instead of content.
                    ScreenAction.SearchResultNothingFound
                } else {
                    // Carries the whole transformed list state, which processSearchResultContent
                    // stores as searchResult and as the paging source.
                    ScreenAction.SearchResultContent(result)
                }
            }
            // This screen's own profile model loads the profile and the stored age verification
            // once the streams above listen, as the catalogue and the shared cart do.
            .mergeWithAction { profileModel.refreshAgeCheck() }

        // Any non-loading emission, error or success, ends the loading state.
        val searchLoadedIntent = (searchMainModel as SearchMainModelImpl).searchResultChanges
            .filter { !it.isLoading }
            .map { ScreenAction.SearchResultLoading(false) }

        // The page number comes from lastPageChanges. Example: page 2 gives NextPageLoading, which
        // marks only the paged list; page 1 gives SearchResultLoading(true) for the whole screen.
        val searchLoadingIntent = (searchMainModel as SearchMainModelImpl).searchResultChanges
            .filter { it.isLoading }
            .withLatestFrom((searchMainModel as SearchMainModelImpl).lastPageChanges) { _, page -> page }
            .map<ScreenAction> { page ->
                if (page > 1) ScreenAction.NextPageLoading() else ScreenAction.SearchResultLoading(true)
            }

        // A null error maps to a null message. Page 1 errors fill errorState, while later-page
        // errors only mark the paged list.
        val searchErrorIntent = (searchMainModel as SearchMainModelImpl).searchResultChanges
            .filter { it.isError }
            .withLatestFrom((searchMainModel as SearchMainModelImpl).lastPageChanges) { state, page -> state.error?.message to page }
            .map<ScreenAction> { (error, page) ->
                if (page > 1) ScreenAction.NextPageError(error) else ScreenAction.SearchResultError(error)
            }
            .onErrorReturn { ScreenAction.DoNothing }

        // Cart loading flags, item update states and cart content go straight to reducers that
        // change only shoppingCartState.
        val shoppingCartLoadingIntent = shoppingCartCatalogModel.loadingChanges
            .map { ScreenAction.ShoppingCartLoadingState(it) }

        val shoppingCartItemsUpdateIntent = shoppingCartCatalogModel.cartItemsUpdateChanges
            .map { ScreenAction.ShoppingCartItemsUpdateState(it) }

        val shoppingCartContentIntent = shoppingCartCatalogModel.shoppingCartChanges
            .map { ScreenAction.ShoppingCartUpdated(it) }

        // Each emission of the cart model's start relay triggers a product sync, just like the
        // profile streams above.
        val syncProductsIntent = shoppingCartCatalogModel.cartItemsStartRelay
            .map { ScreenAction.SyncProducts }

        // debounce passes only the last live update after 1500 ms of quiet. Example: updates at 0,
        // 500 and 1000 ms send one action at 2500 ms with the third update.
        val shoppingCartLiveIntent = shoppingCartCatalogModel.shoppingCartUpdates
            .debounce(1500L, TimeUnit.MILLISECONDS)
            .map { ScreenAction.ShoppingCartLiveUpdated(it) }

        val navigateBackIntent = intent { it.navigateBackIntent() }
            .map { ScreenAction.NavigateBack }

        // Deleting the text to empty clears results at once, without pressing the clear button.
        val searchInputClearedIntent = searchQueryChanges
            .filter { it.isEmpty() }
            .map { ScreenAction.SearchInputCleared }

        // The second argument true keeps the keyboard open while the user is still typing.
        val searchInputIntent = searchQueryChanges
            .filter(isQueryNotEmpty)
            .map { ScreenAction.SearchInput(it, true) }

        // The clear button acts only when text is present. Once the text is empty,
        // searchInputClearedIntent has already sent the same action.
        val clearSearchIntent = intent { it.clearSearchIntent() }
            .withLatestFrom(searchQueryChanges) { _, query -> query }
            .filter(isQueryNotEmpty)
            .map { ScreenAction.SearchInputCleared }

        val categoryClickIntent = intent { it.categoryClickIntent() }
            .map { ScreenAction.CategoryClicked(it) }

        val productClickIntent = intent { it.productClickIntent() }
            .map { ScreenAction.ProductItemClicked(it) }

        val productDecrementIntent = intent { it.productDecrementIntent() }
            .map { ScreenAction.ProductDecrementEvent(it) }

        // The cart's shipping type is attached because alcohol may be added only for SELF
        // shipping. Clicks are dropped until the cart has emitted once, and the type is null when
        // the cart has no shipping method.
        val productIncrementIntent = intent { it.productIncrementIntent() }
            .withLatestFrom(shoppingCartCatalogModel.shoppingCartChanges) { product, cart ->
                ScreenAction.ProductIncrementEvent(product, cart.shippingMethod?.type)
            }

        val navigateToShoppingCartIntent = intent { it.shoppingCartClickIntent() }
            .map { ScreenAction.NavigateToShoppingCart }

        // Paging uses the latest query text, which is the query the shown results were searched for.
        // Scroll-triggered page requests are dropped until the query text has emitted once.
        val nextPageIntent = intent { it.nextPageIntent() }
            .withLatestFrom(searchQueryChanges) { page, query -> page to query }
            .map { (page, query) -> ScreenAction.SearchNextPage(query, page) }

        val ageRestrictionDialogDismissIntent = intent { it.ageRestrictionDialogDismissIntent() }
            .map { ScreenAction.AgeRestrictionDialogDismissed }

        // Unlike typing, a submit sends false, so the keyboard is hidden.
        val searchSubmitIntent = searchSubmitted
            .map { ScreenAction.SearchInput(it, false) }

        // The positive age dialog button also needs the shipping type, so it can rebuild a pending
        // ProductIncrementEvent.
        val dialogPositiveButtonIntent = intent { it.ageVerificationPositiveButtonIntent() }
            .withLatestFrom(shoppingCartCatalogModel.shoppingCartChanges) { _, cart ->
                ScreenAction.AgeVerificationDialogPositiveButton(cart.shippingMethod?.type)
            }

        val dialogNegativeButtonIntent = intent { it.ageVerificationNegativeButtonIntent() }
            .map { ScreenAction.AgeVerificationDialogNegativeButton }

        val sectionUnavailableIntent = intent { it.sectionUnavailablePositiveButtonIntent() }
            .map { ScreenAction.SectionUnavailablePositiveButton }

        val deliveryRestrictionsPositiveButtonIntent = intent { it.deliveryChangePositiveButtonIntent() }
            .map { ScreenAction.DeliveryChangePositiveButton }

        val negativeDeliveryRestrictionButtonIntent = intent { it.deliveryChangeNegativeButtonIntent() }
            .map { ScreenAction.DeliveryChangeNegativeButton }

        val deliveryRestrictionDismissIntent = intent { it.deliveryRestrictionDialogDismissIntent() }
            .map { ScreenAction.DeliveryRestrictionDialogDismissed }

        val userScrollIntent = intent { it.userScrollIntent() }
            .map { ScreenAction.UserScroll }

        // Order here does not rank the actions; reduce handles each one as its stream emits.
        return listOf<Observable<out ScreenAction>>(
            userMajorityChangesIntent,
            userAgeVerificationChangesIntent,
            userProfileIntent,
            userAgeValidationIntent,

            // search results
            searchResultContentIntent,
            searchLoadedIntent,
            searchLoadingIntent,
            searchErrorIntent,

            // shopping cart
            shoppingCartLoadingIntent,
            shoppingCartItemsUpdateIntent,
            shoppingCartContentIntent,
            syncProductsIntent,
            shoppingCartLiveIntent,

            // navigation and search events
            navigateBackIntent,
            searchInputClearedIntent,
            searchInputIntent,
            clearSearchIntent,
            categoryClickIntent,
            productClickIntent,
            productDecrementIntent,
            productIncrementIntent,
            navigateToShoppingCartIntent,
            nextPageIntent,
            ageRestrictionDialogDismissIntent,
            searchSubmitIntent,

            // dialog events
            dialogPositiveButtonIntent,
            dialogNegativeButtonIntent,
            sectionUnavailableIntent,
            deliveryRestrictionsPositiveButtonIntent,
            negativeDeliveryRestrictionButtonIntent,
            deliveryRestrictionDismissIntent,
            userScrollIntent
        )
    }

    /**
     * Returns the new state and an optional command. The command runs side effects and may return
     * a further action for reduce.
     */
    override fun reduce(
        previousState: SearchScreen.ViewState,
        action: ScreenAction
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        // The reducer delegates to the process methods on the presenter held by actionsReducer.
        val presenter = actionsReducer.presenter
        // The when is an expression with no else branch, so it must cover every ScreenAction
        // subtype. Adding a subtype needs a new branch and process method here.
        return when (action) {
            is ScreenAction.AgeRestrictionDialogDismissed -> presenter.processAgeRestrictionDialogDismissed(previousState, action)
            is ScreenAction.AgeVerificationDialogNegativeButton -> presenter.processAgeVerificationDialogNegativeButton(previousState, action)
            is ScreenAction.AgeVerificationDialogPositiveButton -> presenter.processAgeVerificationDialogPositiveButton(previousState, action)
            is ScreenAction.CategoryClicked -> presenter.processCategoryClicked(previousState, action)
            is ScreenAction.DeliveryChangeNegativeButton -> presenter.processDeliveryChangeNegativeButton(previousState, action)
            is ScreenAction.DeliveryChangePositiveButton -> presenter.processDeliveryChangePositiveButton(previousState, action)
            is ScreenAction.DeliveryRestrictionDialogDismissed -> presenter.processDeliveryRestrictionDialogDismissed(previousState, action)
            is ScreenAction.DoNothing -> presenter.processDoNothing(previousState, action)
            is ScreenAction.NavigateBack -> presenter.processNavigateBack(previousState, action)
            is ScreenAction.NavigateToShoppingCart -> presenter.processNavigateToShoppingCart(previousState, action)
            is ScreenAction.NextPageError -> presenter.processNextPageError(previousState, action)
            is ScreenAction.NextPageLoading -> presenter.processNextPageLoading(previousState, action)
            is ScreenAction.ProductDecrementEvent -> presenter.processProductDecrementEvent(previousState, action)
            is ScreenAction.ProductIncrementEvent -> presenter.processProductIncrementEvent(previousState, action)
            is ScreenAction.ProductItemClicked -> presenter.processProductItemClicked(previousState, action)
            is ScreenAction.SearchEmptyState -> presenter.processSearchEmptyState(previousState, action)
            is ScreenAction.SearchInput -> presenter.processSearchInput(previousState, action)
            is ScreenAction.SearchInputCleared -> presenter.processSearchInputCleared(previousState, action)
            is ScreenAction.SearchNextPage -> presenter.processSearchNextPage(previousState, action)
            is ScreenAction.SearchResultContent -> presenter.processSearchResultContent(previousState, action)
            is ScreenAction.SearchResultError -> presenter.processSearchResultError(previousState, action)
            is ScreenAction.SearchResultLoading -> presenter.processSearchResultLoading(previousState, action)
            is ScreenAction.SearchResultNothingFound -> presenter.processSearchResultNothingFound(previousState, action)
            is ScreenAction.SectionUnavailablePositiveButton -> presenter.processSectionUnavailablePositiveButton(previousState, action)
            is ScreenAction.ShoppingCartItemsUpdateState -> presenter.processShoppingCartItemsUpdateState(previousState, action)
            is ScreenAction.ShoppingCartLiveUpdated -> presenter.processShoppingCartLiveUpdated(previousState, action)
            is ScreenAction.ShoppingCartLoadingState -> presenter.processShoppingCartLoadingState(previousState, action)
            is ScreenAction.ShoppingCartUpdated -> presenter.processShoppingCartUpdated(previousState, action)
            is ScreenAction.SyncProducts -> presenter.processSyncProducts(previousState, action)
            is ScreenAction.UserAgeValidationStateChanged -> presenter.processUserAgeValidationStateChanged(previousState, action)
            is ScreenAction.UserScroll -> presenter.processUserScroll(previousState, action)
        }
    }

    /**
     * Only isVisible is cleared; context and itemId stay in the dialog state, unlike the button
     * handlers, which reset it to HIDDEN.
     */
    fun processAgeRestrictionDialogDismissed(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.AgeRestrictionDialogDismissed
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(
            ageRestrictionDialogState = previousState.ageRestrictionDialogState.copy(isVisible = false)
        )
        return newState to null
    }

    /**
     * Declining verification records that the check was passed and stores MINOR. The profile
     * streams then re-emit, which syncs products and recomputes the age state.
     */
    fun processAgeVerificationDialogNegativeButton(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.AgeVerificationDialogNegativeButton
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        // HIDDEN resets context and itemId, so a later dialog does not reuse the old target.
        val newState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        return newState to command {
            profileModel.updateUserPassedAgeVerificationState()
            profileModel.setUserMajority(UserMajority.MINOR)
        }
    }

    /**
     * Accepting verification stores ADULT and then resumes what the dialog blocked, chosen by the
     * context saved when it opened.
     */
    fun processAgeVerificationDialogPositiveButton(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.AgeVerificationDialogPositiveButton
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        // Read from previousState, because newState already holds HIDDEN with no context or item.
        val dialogState = previousState.ageRestrictionDialogState
        // the product that was being added before the dialog was shown gets added after confirmation
        val incrementEvent = if (dialogState.context == CatalogScreenContext.ADD_PRODUCT) {
            // The product is found again by id in the current results. When the results are gone
            // or no longer hold it, no increment follows.
            previousState.searchResult?.productList
                ?.firstOrNull { it.product.id == dialogState.itemId }
                ?.let { ScreenAction.ProductIncrementEvent(it.product, action.shippingMethodType) }
        } else {
            null
        }
        // The increment event is passed to command together with the block, so the add can follow
        // the profile updates in the same command.
        return newState to command(incrementEvent) {
            profileModel.updateUserPassedAgeVerificationState()
            profileModel.setUserMajority(UserMajority.ADULT)
            // ADD_PRODUCT is handled by incrementEvent above, and other contexts navigate nowhere.
            when (dialogState.context) {
                CatalogScreenContext.SUBCATEGORY ->
                    router.push(SparRoute.ShopSubCategory(dialogState.itemId)).invoke()
                // Example: the dialog saved PRODUCT with item 42 and the results still hold
                // product 42, so its product card is pushed. Otherwise nothing opens.
                CatalogScreenContext.PRODUCT ->
                    previousState.searchResult?.productList
                        ?.firstOrNull { it.product.id == dialogState.itemId }
                        ?.let { router.push(SparRoute.ProductCard(it.product, null)).invoke() }
                else -> Unit
            }
        }
    }

    /**
     * For alcohol categories the state may gain a dialog, while navigation is chosen apart from
     * that by category.context and is dropped at the end for non-adults.
     */
    fun processCategoryClicked(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.CategoryClicked
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val category = action.category
        val newState = if (category.isAlcohol) {
            val dialogState = previousState.ageRestrictionDialogState
            // Exhaustive over the four age states, so a new state forces a branch here.
            when (previousState.userAgeValidationState) {
                // Adults keep the state unchanged and only navigate.
                UserAgeValidationState.Adult -> previousState
                // Minors get an informational dialog with no context or itemId, so its positive
                // button resumes nothing.
                UserAgeValidationState.Minor -> previousState.copy(
                    isKeyboardVisible = false,
                    ageRestrictionDialogState = dialogState.copy(
                        isVisible = true,
                        type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                        title = resourceReader.getString(2131952266),
                        message = resourceReader.getString(2131952264),
                        positiveButtonText = resourceReader.getString(2131952265)
                    )
                )
                // The dialog saves SUBCATEGORY and the category id, which
                // processAgeVerificationDialogPositiveButton reads to push ShopSubCategory after
                // confirmation.
                UserAgeValidationState.AgeVerificationRequired,
                UserAgeValidationState.ProfileBirthdayUpdateRequired -> previousState.copy(
                    isKeyboardVisible = false,
                    ageRestrictionDialogState = dialogState.copy(
                        isVisible = true,
                        type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                        title = resourceReader.getString(2131952254),
                        message = resourceReader.getString(2131952251),
                        positiveButtonText = resourceReader.getString(2131952253),
                        negativeButtonText = resourceReader.getString(2131952252),
                        context = CatalogScreenContext.SUBCATEGORY,
                        itemId = category.id
                    )
                )
            }
        } else {
            previousState
        }
        // router.push is called here and returns a function that the command invokes later, so
        // navigation happens only if this command is returned.
        val navigationCommand = if (category.context == CatalogScreenContext.SUBCATEGORY) {
            val navigate = router.push(SparRoute.ShopSubCategory(category.id))
            command { navigate() }
        } else {
            // Other contexts open a product list, with false as the second route argument.
            val navigate = router.push(SparRoute.ShopProductList(category.id, false))
            command { navigate() }
        }
        // Example: an alcohol category with AgeVerificationRequired gives the dialog state and a
        // null command; a non-alcohol category always navigates.
        val isAdult = previousState.userAgeValidationState == UserAgeValidationState.Adult
        // alcohol categories are opened only for adult users
        return newState to if (category.isAlcohol && !isAdult) null else navigationCommand
    }

    /**
     * The negative button and a dismiss both just reset the dialog to EMPTY.
     */
    fun processDeliveryChangeNegativeButton(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.DeliveryChangeNegativeButton
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(deliveryRestrictionState = DeliveryRestrictionDialogState.EMPTY)
        return newState to null
    }

    /**
     * Accepting the delivery restriction clears the dialog and opens the Delivery route, where
     * shipping can be changed.
     */
    fun processDeliveryChangePositiveButton(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.DeliveryChangePositiveButton
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(deliveryRestrictionState = DeliveryRestrictionDialogState.EMPTY)
        // The route function is made now and invoked only when the command runs.
        val navigate = router.push(SparRoute.Delivery)
        return newState to command { navigate() }
    }

    fun processDeliveryRestrictionDialogDismissed(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.DeliveryRestrictionDialogDismissed
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(deliveryRestrictionState = DeliveryRestrictionDialogState.EMPTY)
        return newState to null
    }

    /**
     * Used for errors caught in the age and search-error streams; the state stays as it is.
     */
    fun processDoNothing(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.DoNothing
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState to null
    }

    /**
     * router.back() returns the action, and the command runs it.
     */
    fun processNavigateBack(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.NavigateBack
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val back = router.back()
        return previousState to command { back() }
    }

    /**
     * Opens the cart with a null route argument.
     */
    fun processNavigateToShoppingCart(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.NavigateToShoppingCart
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val navigate = router.push(SparRoute.ShoppingCart(null))
        return previousState to command { navigate() }
    }

    /**
     * The safe call keeps pagedListState null if no page has loaded yet; otherwise only its status
     * changes.
     */
    fun processNextPageError(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.NextPageError
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(
            pagedListState = previousState.pagedListState?.copy(pageStatus = PageStatus.ERROR)
        )
        return newState to null
    }

    /**
     * PROGRESS here is what processSearchNextPage checks to drop duplicate page requests.
     */
    fun processNextPageLoading(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.NextPageLoading
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(
            pagedListState = previousState.pagedListState?.copy(pageStatus = PageStatus.PROGRESS)
        )
        return newState to null
    }

    /**
     * Decrements are never age-gated; only adds are.
     */
    fun processProductDecrementEvent(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.ProductDecrementEvent
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState to command { shoppingCartCatalogModel.decrementProduct(action.product) }
    }

    /**
     * Branches are checked in order: non-alcohol, adult with SELF shipping, other adult,
     * verification needed, then Minor.
     */
    fun processProductIncrementEvent(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.ProductIncrementEvent
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        // Built up front but returned only by the first two branches.
        val incrementCommand = command { shoppingCartCatalogModel.incrementProduct(action.product) }
        val product = action.product
        val shippingMethodType = action.shippingMethodType
        val userAgeValidationState = previousState.userAgeValidationState
        return when {
            // Non-alcohol items are added whatever the age state or shipping.
            !product.isAlcohol -> previousState to incrementCommand
            // Example: alcohol, Adult and SELF shipping adds the item; alcohol, Adult and a null
            // or other shipping type shows the delivery dialog below and adds nothing.
            userAgeValidationState == UserAgeValidationState.Adult &&
                shippingMethodType == ShippingMethodType.SELF -> previousState to incrementCommand
            // alcohol can only be picked up by the user himself
            userAgeValidationState == UserAgeValidationState.Adult -> previousState.copy(
                isKeyboardVisible = false,
                deliveryRestrictionState = DeliveryRestrictionDialogState(
                    true,
                    resourceReader.getString(2131952259),
                    resourceReader.getString(2131952255),
                    resourceReader.getString(2131952257),
                    resourceReader.getString(2131952256)
                )
            ) to null
            // ADD_PRODUCT and the product id are saved so the positive button can rebuild this
            // increment after verification.
            userAgeValidationState == UserAgeValidationState.AgeVerificationRequired ||
                userAgeValidationState == UserAgeValidationState.ProfileBirthdayUpdateRequired -> previousState.copy(
                ageRestrictionDialogState = previousState.ageRestrictionDialogState.copy(
                    isVisible = true,
                    type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                    title = resourceReader.getString(2131952254),
                    message = resourceReader.getString(2131952251),
                    positiveButtonText = resourceReader.getString(2131952253),
                    negativeButtonText = resourceReader.getString(2131952252),
                    context = CatalogScreenContext.ADD_PRODUCT,
                    itemId = product.id
                )
            ) to null
            // Minors get an informational dialog with no context, so no add follows.
            userAgeValidationState == UserAgeValidationState.Minor -> previousState.copy(
                ageRestrictionDialogState = previousState.ageRestrictionDialogState.copy(
                    isVisible = true,
                    type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                    title = resourceReader.getString(2131952263),
                    message = resourceReader.getString(2131952261),
                    positiveButtonText = resourceReader.getString(2131952265)
                )
            ) to null
            else -> previousState to null
        }
    }

    /**
     * Non-alcohol and adult taps open the product card; other age states get a dialog and no
     * navigation.
     */
    fun processProductItemClicked(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.ProductItemClicked
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        // Made before the age check and dropped when a dialog is shown instead.
        val navigate = router.push(SparRoute.ProductCard(action.product, null))
        val navigationCommand = command { navigate() }
        val product = action.product
        if (!product.isAlcohol) {
            return previousState to navigationCommand
        }
        val dialogState = previousState.ageRestrictionDialogState
        return when (previousState.userAgeValidationState) {
            UserAgeValidationState.Adult -> previousState to navigationCommand
            // Unlike the verification branch, this one leaves isKeyboardVisible as it is.
            UserAgeValidationState.Minor -> previousState.copy(
                ageRestrictionDialogState = dialogState.copy(
                    isVisible = true,
                    type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                    title = resourceReader.getString(2131952263),
                    message = resourceReader.getString(2131952261),
                    positiveButtonText = resourceReader.getString(2131952265)
                )
            ) to null
            // PRODUCT context and the id let the positive button open this product's card from the
            // current results.
            UserAgeValidationState.AgeVerificationRequired,
            UserAgeValidationState.ProfileBirthdayUpdateRequired -> previousState.copy(
                isKeyboardVisible = false,
                ageRestrictionDialogState = dialogState.copy(
                    isVisible = true,
                    type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                    title = resourceReader.getString(2131952254),
                    message = resourceReader.getString(2131952251),
                    positiveButtonText = resourceReader.getString(2131952253),
                    negativeButtonText = resourceReader.getString(2131952252),
                    context = CatalogScreenContext.PRODUCT,
                    itemId = product.id
                )
            ) to null
        }
    }

    /**
     * Reached only as the follow-up of every SearchResultLoading action, so any loading step
     * clears isEmptySearch.
     */
    fun processSearchEmptyState(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchEmptyState
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(isEmptySearch = false)
        return newState to null
    }

    /**
     * The analytics event is logged in the reducer for every SearchInput, which includes each
     * distinct non-empty text typed as well as submits.
     */
    fun processSearchInput(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchInput
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_SEARCH)
        // isSearchCompleted stays false until content, nothing-found or error arrives.
        val newState = previousState.copy(
            isKeyboardVisible = action.isKeyboardVisible,
            isSearchCompleted = false
        )
        // A new query always starts at page 1.
        return newState to command { (searchMainModel as SearchMainModelImpl).searchByQuery(1, action.query) }
    }

    /**
     * Results and flags go back to the initial empty-search look. pagedListState is kept but
     * marked LOADED, so a PROGRESS status does not block later paging.
     */
    fun processSearchInputCleared(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchInputCleared
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(
            isEmptySearch = true,
            isNothingFound = false,
            isLoading = false,
            pagedListState = previousState.pagedListState?.copy(pageStatus = PageStatus.LOADED),
            searchResult = null
        )
        // Signals the search model through its stopRelay.
        return newState to command { (searchMainModel as SearchMainModelImpl).stopRelay.accept(Unit) }
    }

    /**
     * Requests a page only when it is beyond the loaded one, more pages exist and no page is
     * loading. Anything else returns the state unchanged with no command.
     */
    fun processSearchNextPage(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchNextPage
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val pagedListState = previousState.pagedListState
        // Before the first result there is no paged state, so scroll requests are ignored.
        if (pagedListState != null) {
            val pageable = pagedListState.pageable
            // Example: pageNumber 1, request for page 2, hasNextPage true and status LOADED
            // fetches page 2; a repeat request while status is PROGRESS, or one for page 1, is
            // dropped.
            if (action.page > pageable.pageNumber &&
                pageable.hasNextPage() &&
                pagedListState.pageStatus != PageStatus.PROGRESS
            ) {
                val newState = previousState.copy(isSearchCompleted = false)
                // The query comes from nextPageIntent, which is the latest text.
                return newState to command { (searchMainModel as SearchMainModelImpl).searchByQuery(action.page, action.query) }
            }
        }
        return previousState to null
    }

    /**
     * The chain runs content, then SearchResultLoading(false), then SearchEmptyState, so loading
     * and empty-search flags end cleared.
     */
    fun processSearchResultContent(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchResultContent
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val result = action.result
        // The pageable from the result becomes the new paging reference for processSearchNextPage.
        val newState = previousState.copy(
            pagedListState = PagedListState(result.pageable, PageStatus.LOADED),
            isSearchCompleted = true,
            searchResult = result
        )
        val loading = ScreenAction.SearchResultLoading(false)
        // A plain lambda, not command, so no side effect runs; it only returns the next action.
        return newState to { loading }
    }

    /**
     * Only first-page errors come here. The error message is shown, results are cleared, and
     * loading ends via the follow-up action.
     */
    fun processSearchResultError(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchResultError
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(
            errorState = SearchScreen.ErrorState(true, action.error),
            isSearchCompleted = true,
            searchResult = null
        )
        val loading = ScreenAction.SearchResultLoading(false)
        return newState to { loading }
    }

    /**
     * isLoading true clears nothingFound and errors and shows only the cart icon; false ends
     * loading and restores the full cart widget.
     */
    fun processSearchResultLoading(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchResultLoading
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = if (action.isLoading) {
            previousState.copy(
                isNothingFound = false,
                isLoading = true,
                shoppingCartState = previousState.shoppingCartState.copy(isLoading = false, isOnlyIcon = true),
                errorState = SearchScreen.ErrorState(false, null)
            )
        } else {
            previousState.copy(
                isLoading = false,
                shoppingCartState = previousState.shoppingCartState.copy(isOnlyIcon = false)
            )
        }
        // Sent after every loading change, true or false, so isEmptySearch becomes false once any
        // search starts.
        val emptyState = ScreenAction.SearchEmptyState()
        return newState to { emptyState }
    }

    /**
     * The paged state is kept but marked LOADED, and results are cleared; the follow-up ends
     * loading.
     */
    fun processSearchResultNothingFound(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SearchResultNothingFound
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(
            isNothingFound = true,
            pagedListState = previousState.pagedListState?.copy(pageStatus = PageStatus.LOADED),
            isSearchCompleted = true,
            searchResult = null
        )
        val loading = ScreenAction.SearchResultLoading(false)
        return newState to { loading }
    }

    /**
     * The positive button on this dialog only hides it, resetting context and item.
     */
    fun processSectionUnavailablePositiveButton(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SectionUnavailablePositiveButton
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        return newState to null
    }

    /**
     * Only a loading state sets the cart flag; any other state, error or not, clears it.
     */
    fun processShoppingCartItemsUpdateState(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.ShoppingCartItemsUpdateState
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val itemsState = action.state
        val newState = when {
            itemsState.isLoading -> previousState.copy(
                shoppingCartState = previousState.shoppingCartState.copy(isLoading = true)
            )
            itemsState.isError && itemsState.error != null -> previousState.copy(
                shoppingCartState = previousState.shoppingCartState.copy(isLoading = false)
            )
            else -> previousState.copy(
                shoppingCartState = previousState.shoppingCartState.copy(isLoading = false)
            )
        }
        return newState to null
    }

    /**
     * Sends the debounced live cart to the cart model, whose shoppingCartChanges then feed the
     * result and cart streams.
     */
    fun processShoppingCartLiveUpdated(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.ShoppingCartLiveUpdated
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState to command {
            shoppingCartCatalogModel.updateShoppingCartState(action.shoppingCartLive)
        }
    }

    /**
     * Copies the loading flag from the action's state as it is.
     */
    fun processShoppingCartLoadingState(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.ShoppingCartLoadingState
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(
            shoppingCartState = previousState.shoppingCartState.copy(isLoading = action.state.isLoading)
        )
        return newState to null
    }

    /**
     * A missing total or discounted price counts as zero.
     */
    fun processShoppingCartUpdated(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.ShoppingCartUpdated
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val totalAmount = action.shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
        val discountTotalAmount = action.shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
        // difference between the full and the discounted cart price
        val savings = fixedDecimalFormat.format(totalAmount.subtract(discountTotalAmount))
        // A cart update also ends cart loading.
        val newState = previousState.copy(
            shoppingCartState = previousState.shoppingCartState.copy(totalPrice = savings, isLoading = false)
        )
        return newState to null
    }

    /**
     * Runs in response to profile changes and the cart start relay; the state is unchanged.
     */
    fun processSyncProducts(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.SyncProducts
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState to command { shoppingCartCatalogModel.syncProducts() }
    }

    /**
     * Stores the age state read by the category, product and increment handlers.
     */
    fun processUserAgeValidationStateChanged(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.UserAgeValidationStateChanged
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(userAgeValidationState = action.state)
        return newState to null
    }

    /**
     * Any scroll hides the keyboard; paging is handled separately by nextPageIntent.
     */
    fun processUserScroll(
        previousState: SearchScreen.ViewState,
        action: ScreenAction.UserScroll
    ): Pair<SearchScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(isKeyboardVisible = false)
        return newState to null
    }
}
