/*
 * Runs the favorites screen of the shop catalog as an MVI presenter. getIntents turns model
 * streams (cart, favorites, age validation) and view intents into ScreenAction values, and reduce
 * folds each action into a new FavoritesScreen.ViewState plus an optional deferred command.
 * Commands call the cart, favorites and profile models or run router navigation, and some return a
 * follow-up action such as ProductListRange, ProductListInitial or a ProductIncrementEvent. For
 * alcohol products, the age validation state kept in the view state and the cart's shipping method
 * decide whether the product is added or opened, or whether an age or delivery restriction dialog
 * opens instead. A favorite toggle changes the shown list at once and is applied again through
 * toggleFavorite when the model reports it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.refreshAgeCheck
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.entities.canLoadMore
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.fixedDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers.FavoritesToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers.FavoritesToUiTransformerImpl
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * All dependencies are injected; profileModel and favoritesModel are exposed as plain Java fields,
 * and reduce reaches every dependency through actionsReducer.presenter.
 */
class FavoritesPresenter @Inject constructor(
        schedulers: AppSchedulers,
        @JvmField
        val profileModel: ProfileModel,
        val userProfileAndMajorityToUiTransformer: UserProfileAndMajorityToUiTransformer,
        val shoppingCartModel: ShoppingCartCatalogModel,
        val resourceReader: ResourceReader,
        val router: Router<SparRoute, RouteContext>,
        @JvmField
        val favoritesModel: FavoritesModel,
        val favoritesToUiTransformer: FavoritesToUiTransformer
) : BaseDispatchingMviPresenter<FavoritesScreen.View, FavoritesScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Built during construction with this presenter; reduce reads its presenter property and
     * asserts that it is non-null.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * Starts with showLoading true, so the first ProductListState is routed to ProductListInitial.
     * isAdult starts as Minor until the age stream emits, so alcohol actions before then take the
     * Minor path.
     */
    override fun initialState() = FavoritesScreen.ViewState(
            showLoading = true,
            showContent = false,
            isNextPageLoading = true,
            error = FavoritesScreen.ErrorState.DEFAULT,
            newsMessage = null,
            shoppingCart = FavoritesScreen.ShoppingCartState.DEFAULT,
            data = null,
            nextPageData = null,
            isAdult = UserAgeValidationState.Minor,
            isProductSoldOut = false,
            deliveryRestrictionDialog = DeliveryRestrictionDialogState.EMPTY,
            alcoholRestrictionDialog = AlcoholAgeRestrictionDialogState.HIDDEN
    )

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The concrete class is needed for its state streams and refreshAgeCheck; any other
        // ProfileModel implementation fails this cast with ClassCastException.
        val profile = profileModel as ProfileModelImpl
        // Emits only once all three sources have emitted at least once, and then again on each
        // change of any source. Profile states that are not content are filtered out, so the last
        // loaded profile stays in use while a reload or error is in progress.
        val ageValidationState = Observable.combineLatest(
                profile.profileState
                        .filter { it.isContent }
                        .map { it.requireContent() },
                profile.userMajorityState,
                profile.userPassedAgeVerificationState,
                Function3 { userProfile, majority, ageVerification ->
                    userProfileAndMajorityToUiTransformer.transform(userProfile, majority, ageVerification)
                }
        )
        // The cart and favorites models are cast to their Impl classes for the same reason, to
        // reach their relays and change streams.
        val cartModel = shoppingCartModel as ShoppingCartCatalogModelImpl
        val favorites = favoritesModel as FavoritesModelImpl

        // Returns one stream per source, each mapped to a ScreenAction: model streams first, then
        // view intents. Clicks joined with withLatestFrom are dropped until shoppingCartChanges
        // has emitted once. The 1500 ms debounce forwards only the last update of a burst; for
        // example, updates at 0, 400 and 900 ms yield one ShoppingCartLiveUpdated at about 2400
        // ms.
        return listOf<Observable<out ScreenAction>>(
                Observables.combineLatest(
                        cartModel.shoppingCartChanges,
                        favorites.favoritesChanges,
                        ageValidationState
                ) { cart, favoritesState, ageState ->
                    val items = cart.items ?: emptyList()
                    // A null content, for example while loading, leaves favoritesList null.
                    // Otherwise the transformer gets the cart items (an empty list when the cart
                    // has none) and the response, with true as its third argument only when the
                    // age state is exactly Adult.
                    val favoritesList = favoritesState.content?.let { response ->
                        (favoritesToUiTransformer as FavoritesToUiTransformerImpl).invoke(
                                items,
                                response as FavoriteResponse,
                                ageState == UserAgeValidationState.Adult
                        ) as FavoritesScreen.FavoritesListState
                    }
                    // Packs the loading flag, list and error into one LceStateGeneric and passes
                    // it through mapErrorMessage with resourceReader. An error thrown upstream is
                    // caught by onErrorReturn below, which emits a non-loading state carrying
                    // error.message, and after that the stream ends.
                    mapErrorMessage(
                            LceStateGeneric(favoritesState.isLoading, favoritesList, favoritesState.error),
                            resourceReader
                    )
                }
                        .map { ProductListState(it) }
                        .onErrorReturn { error -> ProductListState(LceStateGeneric(false, null, error.message)) }
                        // this screen's own profile model loads the profile and the stored
                        // verification once the age check listens
                        .mergeWithAction { profile.refreshAgeCheck() },

                cartModel.cartItemsStartRelay
                        .map { SyncProducts },

                cartModel.shoppingCartChanges
                        .map { ShoppingCartUpdated(it) },

                cartModel.cartItemsUpdateChanges
                        .map { mapErrorMessage(it, resourceReader) }
                        .map { ShoppingCartItemsUpdateState(it) },

                cartModel.loadingChanges
                        .map { mapErrorMessage(it, resourceReader) }
                        .map { ShoppingCartLoadingState(it) },

                // Live cart changes are sent on only after they settle
                cartModel.shoppingCartUpdates
                        .debounce(1500L, TimeUnit.MILLISECONDS)
                        .map { ShoppingCartLiveUpdated(it) },

                favorites.setFavoriteChanges
                        .map { mapErrorMessage(it, resourceReader) }
                        .map { SetFavoriteState(it) },

                favorites.updateStatusChanges
                        .map { mapErrorMessage(it, resourceReader) }
                        .map { NextPageLoadingState(it) },

                ageValidationState
                        .map { UserAgeValidationStateChanged(it) }
                        .onErrorReturn { UserAgeValidationStateChanged(UserAgeValidationState.Minor) },

                intent(FavoritesScreen.View::intentRefresh)
                        .map { Refresh },

                intent(FavoritesScreen.View::intentLoadPage)
                        .map { LoadPage(it) },

                intent(FavoritesScreen.View::intentRetryLastPage)
                        .map { LastPageRetryClicked },

                intent(FavoritesScreen.View::intentProductFavorite)
                        .map { FavoriteClicked(it) },

                intent(FavoritesScreen.View::intentAddToCartItem)
                        .withLatestFrom(cartModel.shoppingCartChanges) { product, cart ->
                            ProductIncrementEvent(product, cart.shippingMethod?.type)
                        },

                intent(FavoritesScreen.View::intentRemoveFromCartItem)
                        .map { ProductDecrementEvent(it) },

                intent(FavoritesScreen.View::intentProductSelected)
                        .map { ProductItemSelectedEvent(it) },

                intent(FavoritesScreen.View::intentOpenShoppingCart)
                        .map { OpenShoppingCart },

                intent(FavoritesScreen.View::intentClearNewsMessage)
                        .map { NewsErrorClear },

                intent(FavoritesScreen.View::intentBack)
                        .map { Back },

                intent(FavoritesScreen.View::intentAlcoholAgeVerificationNegativeButtonClick)
                        .map { AgeVerificationDialogNegativeButton },

                intent(FavoritesScreen.View::intentAgeRestrictionDialogDismiss)
                        .map { AgeRestrictionDialogDismissed },

                intent(FavoritesScreen.View::intentDeliveryRestrictionDialogDismiss)
                        .map { DeliveryRestrictionDialogDismissed },

                intent(FavoritesScreen.View::intentAlcoholAgeVerificationPositiveButtonClick)
                        .withLatestFrom(cartModel.shoppingCartChanges) { _, cart ->
                            AgeVerificationDialogPositiveButton(cart.shippingMethod?.type)
                        },

                intent(FavoritesScreen.View::intentDeliveryChangePositiveButtonClick)
                        .map { DeliveryChangePositiveButton },

                intent(FavoritesScreen.View::intentDeliveryChangeNegativeButtonClick)
                        .map { DeliveryChangeNegativeButton }
        )
    }

    /**
     * Folds one action into the next state and an optional command. State changes happen here,
     * while model calls and navigation are put off into the command lambda. The command's non-null
     * result is a follow-up action (see ProductListState and AgeVerificationDialogPositiveButton).
     */
    override fun reduce(
            previousState: FavoritesScreen.ViewState,
            action: ScreenAction
    ): Pair<FavoritesScreen.ViewState, (() -> ScreenAction?)?> {
        // Throws NullPointerException if actionsReducer holds no presenter.
        val presenter = actionsReducer.presenter!!
        val resourceReader = presenter.resourceReader
        val router = presenter.router
        // Every branch returns state paired with a command; a branch that only touches the view
        // state pairs it with null.
        return when (action) {
            is AgeRestrictionDialogDismissed -> previousState.copy(
                    alcoholRestrictionDialog = previousState.alcoholRestrictionDialog.copy(isVisible = false)
            ) to null

            is AgeVerificationDialogNegativeButton -> {
                val newState = previousState.copy(alcoholRestrictionDialog = AlcoholAgeRestrictionDialogState.HIDDEN)
                // The dialog is already hidden in newState; the command calls
                // updateUserPassedAgeVerificationState and stores UserMajority.MINOR, then returns
                // no follow-up action.
                val command = {
                    val profile = presenter.profileModel as ProfileModelImpl
                    profile.updateUserPassedAgeVerificationState()
                    profile.setUserMajority(UserMajority.MINOR)
                    null
                }
                newState to command
            }

            is AgeVerificationDialogPositiveButton -> {
                val dialog = previousState.alcoholRestrictionDialog
                // Only a dialog of type AgeRestriction yields a command; for any other type the
                // dialog is just hidden.
                val command: (() -> ScreenAction?)? = if (dialog.type == AlcoholAgeRestrictionDialogState.Type.AgeRestriction) {
                    // A product waiting to be added is added once the age is confirmed
                    val event = if (dialog.context == CatalogScreenContext.ADD_PRODUCT) {
                        // Finds the waiting product by the dialog's itemId in the shown list. If
                        // it is no longer there, the event is null and nothing gets added.
                        previousState.nextPageData?.items
                                ?.find { it.product.id == previousState.alcoholRestrictionDialog.itemId }
                                ?.let { ProductIncrementEvent(it.product, action.shippingMethodType) }
                    } else {
                        null
                    }
                    // Stores the user as ADULT, and for PRODUCT context opens the card of the
                    // stored item. It then returns the pending ProductIncrementEvent as the
                    // follow-up action: null unless the context was ADD_PRODUCT, and built with
                    // the shipping type read from the cart when the button was pressed.
                    val confirmCommand: () -> ScreenAction? = {
                        val profile = presenter.profileModel as ProfileModelImpl
                        profile.updateUserPassedAgeVerificationState()
                        profile.setUserMajority(UserMajority.ADULT)
                        when (previousState.alcoholRestrictionDialog.context) {
                            CatalogScreenContext.PRODUCT -> {
                                val selected = previousState.nextPageData?.items
                                        ?.find { it.product.id == previousState.alcoholRestrictionDialog.itemId }
                                if (selected != null) {
                                    // push returns the navigation as a function; calling invoke
                                    // here runs it, so navigation happens only when the command
                                    // executes.
                                    presenter.router.push(
                                            SparRoute.ProductCard(selected.product, null),
                                            RouteContext("favorites_scope")
                                    ).invoke()
                                }
                            }
                            else -> {
                            }
                        }
                        event
                    }
                    confirmCommand
                } else {
                    null
                }
                // The dialog is hidden whatever its type, whether or not a command was built.
                val newState = previousState.copy(alcoholRestrictionDialog = AlcoholAgeRestrictionDialogState.HIDDEN)
                newState to command
            }

            is Back -> {
                // router.back() only builds the navigation; it runs when the command invokes it,
                // and the state stays unchanged.
                val back = router.back()
                val command = {
                    back.invoke()
                    null
                }
                previousState to command
            }

            is DeliveryChangeNegativeButton -> previousState.copy(
                    deliveryRestrictionDialog = DeliveryRestrictionDialogState.EMPTY
            ) to null

            is DeliveryChangePositiveButton -> {
                val newState = previousState.copy(deliveryRestrictionDialog = DeliveryRestrictionDialogState.EMPTY)
                // Same pattern as Back: the delivery route is built here and pushed only when the
                // command runs, after the dialog has been cleared.
                val navigation = router.push(SparRoute.Delivery)
                val command = {
                    navigation.invoke()
                    null
                }
                newState to command
            }

            is DeliveryRestrictionDialogDismissed -> previousState.copy(
                    deliveryRestrictionDialog = DeliveryRestrictionDialogState.EMPTY
            ) to null

            is FavoriteClicked -> {
                val id = action.product.id
                val favorite = action.product.isFavorite
                // The shown item flips at once. For example, product 42 with isFavorite true shows
                // as false, and setFavorite(42, false) is sent. With no list loaded, nextPageData
                // stays null.
                val newList = previousState.nextPageData?.let { toggleFavorite(it, id to !favorite) }
                val newState = previousState.copy(nextPageData = newList)
                val command = {
                    (presenter.favoritesModel as FavoritesModelImpl).setFavorite(id, !favorite)
                    null
                }
                newState to command
            }

            is LastPageRetryClicked -> {
                // Without a loaded page there is nothing to retry, so no command is made.
                val pageable = previousState.data?.pageable
                if (pageable != null) {
                    // Asks for the page after the one described by the current pageable; for
                    // example, pageNumber 2 schedules LoadPageByNumber(3).
                    val command = {
                        (presenter.favoritesModel as FavoritesModelImpl)
                                .scheduleRequest(FavoritesRequest.LoadPageByNumber(pageable.pageNumber + 1))
                        null
                    }
                    previousState to command
                } else {
                    previousState to null
                }
            }

            is LoadPage -> {
                // canLoadMore decides from the current paged state whether pageNumber may be
                // requested; if not, the action is ignored.
                if (previousState.data.canLoadMore(action.pageNumber)) {
                    // showContent is cleared while the page loads and set again when
                    // NextPageLoadingState reports success.
                    val newState = previousState.copy(showContent = false)
                    val command = {
                        (presenter.favoritesModel as FavoritesModelImpl)
                                .scheduleRequest(FavoritesRequest.LoadPageByNumber(action.pageNumber))
                        null
                    }
                    newState to command
                } else {
                    previousState to null
                }
            }

            is NewsErrorClear -> previousState.copy(newsMessage = null) to null

            is NextPageLoadingState -> {
                // Maps the favorites model's update status onto the paging status: loading gives
                // PROGRESS, error gives ERROR, and anything else gives LOADED and shows content.
                // While data is null the copy keeps it null.
                val lce = action.state
                val newState = when {
                    lce.isLoading -> previousState.copy(
                            data = previousState.data?.copy(pageStatus = PageStatus.PROGRESS)
                    )
                    lce.isError -> previousState.copy(
                            data = previousState.data?.copy(pageStatus = PageStatus.ERROR)
                    )
                    else -> previousState.copy(
                            showContent = true,
                            data = previousState.data?.copy(pageStatus = PageStatus.LOADED)
                    )
                }
                newState to null
            }

            is OpenShoppingCart -> {
                // The cart route is built now and pushed only when the command runs.
                val navigation = router.push(SparRoute.ShoppingCart(null))
                val command = {
                    navigation.invoke()
                    null
                }
                previousState to command
            }

            is ProductDecrementEvent -> {
                // Only the command touches the cart; the view state is returned unchanged.
                val command = {
                    (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).decrementProduct(action.product)
                    null
                }
                previousState to command
            }

            is ProductIncrementEvent -> {
                // The add command is prepared first and used only when no alcohol restriction
                // applies; each restricted path below returns early without it.
                val command = {
                    (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).incrementProduct(action.product)
                    null
                }
                val result = previousState to command
                val product = action.product
                val shippingMethodType = action.shippingMethodType
                // Alcohol cases: Adult with SELF shipping falls through and adds the product.
                // Adult with any other or a null shipping type opens the delivery dialog. Minor
                // opens the age restriction dialog. AgeVerificationRequired or
                // ProfileBirthdayUpdateRequired opens the verification dialog, which remembers the
                // product.
                if (product.isAlcohol) {
                    val ageState = previousState.isAdult
                    val adult = UserAgeValidationState.Adult
                    if (ageState != adult || shippingMethodType != ShippingMethodType.SELF) {
                        // Alcohol can only be picked up in person
                        if (ageState == adult && shippingMethodType != ShippingMethodType.SELF) {
                            // The dialog's four texts come from string resources; nothing is added
                            // to the cart.
                            val reader = resourceReader as AndroidResourceReader
                            val newState = previousState.copy(
                                    deliveryRestrictionDialog = DeliveryRestrictionDialogState(
                                            true,
                                            reader.getString(2131952259),
                                            reader.getString(2131952255),
                                            reader.getString(2131952257),
                                            reader.getString(2131952256)
                                    )
                            )
                            return newState to null
                        }
                        // Reached only with a non-Adult age state: Adult with SELF never enters
                        // this block, and Adult with other shipping has returned above.
                        if (ageState != UserAgeValidationState.AgeVerificationRequired
                                && ageState != UserAgeValidationState.ProfileBirthdayUpdateRequired) {
                            // The copy sets visibility, type and three texts positionally, and
                            // keeps the dialog's remaining fields from the previous state.
                            if (ageState == UserAgeValidationState.Minor) {
                                val reader = resourceReader as AndroidResourceReader
                                val newState = previousState.copy(
                                        alcoholRestrictionDialog = previousState.alcoholRestrictionDialog.copy(
                                                true,
                                                AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                                                reader.getString(2131952260),
                                                reader.getString(2131952261),
                                                reader.getString(2131952265)
                                        )
                                )
                                return newState to null
                            }
                            return previousState to null
                        }
                        // Verification is needed, so the dialog stores ADD_PRODUCT and the product
                        // id. AgeVerificationDialogPositiveButton can then find the item in
                        // nextPageData and issue a new ProductIncrementEvent.
                        val reader = resourceReader as AndroidResourceReader
                        val title = reader.getString(2131952254)
                        val message = reader.getString(2131952251)
                        val positiveText = reader.getString(2131952253)
                        val negativeText = reader.getString(2131952252)
                        val newState = previousState.copy(
                                alcoholRestrictionDialog = previousState.alcoholRestrictionDialog.copy(
                                        true,
                                        AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                                        title,
                                        message,
                                        positiveText,
                                        negativeText,
                                        CatalogScreenContext.ADD_PRODUCT,
                                        action.product.id
                                )
                        )
                        return newState to null
                    }
                }
                // Non-alcohol products, and alcohol for an Adult with SELF shipping, keep the
                // state and add through the command.
                result
            }

            is ProductItemSelectedEvent -> {
                // Navigation to the product card is built up front, but only the command runs it,
                // and the command is returned only when opening is allowed.
                val navigation = router.push(
                        SparRoute.ProductCard(action.product, null),
                        RouteContext("favorites_scope")
                )
                val command = {
                    navigation.invoke()
                    null
                }
                val product = action.product
                if (product.isAlcohol) {
                    // Covers all four age states. Adult opens the card. Minor shows the
                    // restriction dialog. The two verification states show the verification dialog
                    // with PRODUCT and the product id, so the positive button opens this card
                    // afterwards. Unlike adding to the cart, the shipping method plays no part
                    // here.
                    when (previousState.isAdult) {
                        UserAgeValidationState.Adult -> previousState to command
                        UserAgeValidationState.Minor -> {
                            val reader = resourceReader as AndroidResourceReader
                            val newState = previousState.copy(
                                    alcoholRestrictionDialog = previousState.alcoholRestrictionDialog.copy(
                                            true,
                                            AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                                            reader.getString(2131952260),
                                            reader.getString(2131952261),
                                            reader.getString(2131952265)
                                    )
                            )
                            newState to null
                        }
                        UserAgeValidationState.AgeVerificationRequired,
                        UserAgeValidationState.ProfileBirthdayUpdateRequired -> {
                            val reader = resourceReader as AndroidResourceReader
                            val title = reader.getString(2131952254)
                            val message = reader.getString(2131952251)
                            val positiveText = reader.getString(2131952253)
                            val negativeText = reader.getString(2131952252)
                            val newState = previousState.copy(
                                    alcoholRestrictionDialog = previousState.alcoholRestrictionDialog.copy(
                                            true,
                                            AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                                            title,
                                            message,
                                            positiveText,
                                            negativeText,
                                            CatalogScreenContext.PRODUCT,
                                            product.id
                                    )
                            )
                            newState to null
                        }
                    }
                } else {
                    previousState to command
                }
            }

            is ProductListInitial -> {
                val lce = action.state
                // The content is cast to the screen's list state. isEmpty is true for null content
                // or an empty item list, and it sets isProductSoldOut.
                val content = lce.content as FavoritesScreen.FavoritesListState?
                val isEmpty = content?.items.isNullOrEmpty()
                // Three outcomes. Loading clears the lists and the error and shows the spinner.
                // Content with a non-null list replaces data with a new PagedListState marked
                // LOADED. Anything else shows the error text, or a fallback string resource when
                // it is null, and keeps the previous data.
                val newState = if (lce.isLoading) {
                    previousState.copy(
                            showLoading = true,
                            isNextPageLoading = true,
                            error = FavoritesScreen.ErrorState.DEFAULT,
                            data = null,
                            nextPageData = null,
                            isProductSoldOut = false
                    )
                } else if (lce.isContent && content != null) {
                    previousState.copy(
                            showLoading = false,
                            showContent = true,
                            isNextPageLoading = true,
                            error = FavoritesScreen.ErrorState.DEFAULT,
                            data = PagedListState(content.pageable, PageStatus.LOADED),
                            nextPageData = content,
                            isProductSoldOut = isEmpty
                    )
                } else {
                    previousState.copy(
                            showLoading = false,
                            isNextPageLoading = false,
                            error = FavoritesScreen.ErrorState(
                                    true,
                                    lce.error as String?
                                            ?: (resourceReader as AndroidResourceReader).getString(2131953589)
                            ),
                            isProductSoldOut = false
                    )
                }
                newState to null
            }

            is ProductListRange -> {
                // Later updates only swap in new content; loading and error emissions leave the
                // state as it is.
                val lce = action.state
                val content = lce.content as FavoritesScreen.FavoritesListState?
                val newState = if (lce.isContent && content != null) {
                    previousState.copy(
                            showContent = true,
                            data = PagedListState(content.pageable, PageStatus.LOADED),
                            nextPageData = content
                    )
                } else {
                    previousState
                }
                newState to null
            }

            is ProductListState -> {
                // Changes no state here and returns the routed action from the command. Trace:
                // showLoading starts true, so the loading emission and first content go to
                // ProductListInitial, which then sets showLoading false. Later non-loading updates
                // go to ProductListRange. A new loading emission, or a Refresh that sets
                // showLoading true, sends the next update back through ProductListInitial.
                val lce = action.state
                // The first load replaces the screen, later ones only update the list
                val nextAction: ScreenAction = if (!lce.isLoading && !previousState.showLoading) {
                    ProductListRange(lce)
                } else {
                    ProductListInitial(lce)
                }
                val command = { nextAction }
                previousState to command
            }

            is Refresh -> {
                // Switches to the full loading view and schedules a Refresh request on the
                // favorites model.
                val newState = previousState.copy(showLoading = true, showContent = false)
                val command = {
                    (presenter.favoritesModel as FavoritesModelImpl).scheduleRequest(FavoritesRequest.Refresh)
                    null
                }
                newState to command
            }

            is SetFavoriteState -> {
                val lce = action.state
                // On content, the model's result is read as a product id and favorite flag and
                // applied to the shown list. On error, the message becomes a one-shot news
                // message. Any other state changes nothing.
                if (lce.isContent && lce.content != null) {
                    @Suppress("UNCHECKED_CAST")
                    val newState = previousState.copy(
                            nextPageData = previousState.nextPageData?.let {
                                toggleFavorite(it, lce.requireContent() as Pair<Int, Boolean>)
                            }
                    )
                    newState to null
                } else if (lce.isError) {
                    val error = lce.error as String?
                    val newState = previousState.copy(newsMessage = error?.let { Oneshot(it) })
                    newState to null
                } else {
                    previousState to null
                }
            }

            is ShoppingCartItemsUpdateState -> {
                // Loading shows the cart placeholder. An error with text shows a one-shot news
                // message and hides the placeholder. Anything else, including an error without
                // text, hides it.
                val lce = action.state
                val error = lce.error
                val newState = if (lce.isLoading) {
                    previousState.copy(shoppingCart = previousState.shoppingCart.copy(showPlaceholder = true))
                } else if (lce.isError && error != null) {
                    previousState.copy(
                            newsMessage = Oneshot(error as String),
                            shoppingCart = previousState.shoppingCart.copy(showPlaceholder = false)
                    )
                } else {
                    previousState.copy(shoppingCart = previousState.shoppingCart.copy(showPlaceholder = false))
                }
                newState to null
            }

            is ShoppingCartLiveUpdated -> {
                // Hands the debounced live cart to the cart model; the view state is not touched.
                val command = {
                    (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).updateShoppingCartState(action.cartLive)
                    null
                }
                previousState to command
            }

            is ShoppingCartLoadingState -> {
                // The placeholder follows the loading flag alone; errors from this stream are not
                // shown.
                val isLoading = action.state.isLoading
                previousState.copy(
                        shoppingCart = previousState.shoppingCart.copy(showPlaceholder = isLoading)
                ) to null
            }

            is ShoppingCartUpdated -> {
                val cart = action.cart
                // The shown total is totalPrice minus discountTotalPrice, each read as zero when
                // missing. For example, 1000 and 850 give 150, which is passed to
                // fixedDecimalFormat; a missing discount total shows the full price.
                val totalAmount = cart.totalPrice?.amount ?: BigDecimal.ZERO
                val discountTotalAmount = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
                val difference = totalAmount.subtract(discountTotalAmount)
                val formatted = fixedDecimalFormat.format(difference)
                previousState.copy(
                        shoppingCart = previousState.shoppingCart.copy(totalPrice = formatted)
                ) to null
            }

            is SyncProducts -> {
                // Triggered on each cartItemsStartRelay emission; it only asks the cart model to
                // sync.
                val command = {
                    (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).syncProducts()
                    null
                }
                previousState to command
            }

            is UserAgeValidationStateChanged -> previousState.copy(isAdult = action.state) to null
        }
    }

    /**
     * Static helper shared by the immediate flip in FavoriteClicked and the reported result in
     * SetFavoriteState.
     */
    companion object {
        @JvmStatic
        fun toggleFavorite(
                data: FavoritesScreen.FavoritesListState,
                state: Pair<Int, Boolean>
        ): FavoritesScreen.FavoritesListState {
            val (productId, isFavorite) = state
            // Builds a new list and leaves the input unchanged. Every item whose product id
            // matches gets the new flag, other items are kept, and the pageable carries over; an
            // unknown id yields an equal copy. For example, ids 1, 2, 3 with state (2, false) mark
            // only item 2 as not favorite.
            val newList = data.items.map { item ->
                if (item.product.id == productId) {
                    item.copy(product = item.product.copy(isFavorite = isFavorite))
                } else {
                    item
                }
            }
            return FavoritesScreen.FavoritesListState(newList, data.pageable)
        }
    }
}
