/*
 * Drives a screen that loads a list of cart items by the id in evreVelParams, lets the user tick
 * which allowed items to take, and puts the ticked ones into the user's own shopping cart.
 * getIntents turns cart-model streams, profile and age-verification streams, and view intents into
 * ScreenAction values. reduce folds each action into a new ViewState and may return a deferred
 * lambda that calls the cart model, profile model or router and yields a follow-up action or null.
 * Confirming leads to a delivery-restriction dialog, then an add-or-replace dialog, then adding
 * items. A successful cart update then pushes the shopping cart route.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.refresh
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers.EvreVelTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers.EvreVelTransformerImpl
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * schedulers goes only to the base presenter. The remaining dependencies are public vals because
 * reduce reaches them through actionsReducer.presenter rather than directly.
 */
class EvreVelPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val evreVelParams: EvreVelScreen.Params,
    val profileModel: ProfileModel,
    val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val evreVelTransformer: EvreVelTransformer,
    val userProfileAndMajorityToUiTransformer: UserProfileAndMajorityToUiTransformer,
) : BaseDispatchingMviPresenter<EvreVelScreen.View, EvreVelScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Preselected params items are shown as Adult, so they appear before any profile data loads.
     * Later EvreVelContent actions replace them with items rebuilt from the real validation
     * state.
     */
    override fun initialState(): EvreVelScreen.ViewState {
        // A null list means nothing was preselected. An empty, non-null list still builds an
        // EvreVelUiState, just with no allowed items.
        val preSelectedItems = evreVelParams.items
        val evreVelContent = if (preSelectedItems != null) {
            val ageValidationState = UserAgeValidationState.Adult
            // The cast is needed because toUiItem is called on EvreVelTransformerImpl, not through
            // the EvreVelTransformer interface.
            val transformer = evreVelTransformer as EvreVelTransformerImpl
            EvreVelUiState(
                allowedItems = preSelectedItems.map { item -> transformer.toUiItem(item, ageValidationState) },
                restrictedItemsDescription = null,
                restrictedItems = null
            )
        } else {
            // Without preselected items the screen starts empty and waits for the first
            // EvreVelContent action to fill it.
            EvreVelUiState.EMPTY
        }
        val informationDialogState = EvreVelScreen.InformationDialogState.EMPTY
        // userAgeValidationState stays null and the age dialog stays hidden until the first
        // EvreVelContent action arrives. isSelectAllCheckboxChecked starts true to match the
        // preselected items.
        return EvreVelScreen.ViewState(
            isLoading = false,
            isError = false,
            isConfirmButtonLoading = false,
            snackbarError = null,
            evreVelContent = evreVelContent,
            isSelectAllCheckboxChecked = true,
            userAgeValidationState = null,
            isUserAgeValidationDialogVisible = false,
            informationDialogState = informationDialogState,
            isNextButtonEnabled = !evreVelParams.items.isNullOrEmpty(),
            overloadItems = null
        )
    }

    /**
     * Each observable in the returned list becomes a source of ScreenAction values for reduce.
     * Side effects tied to subscription are attached with mergeWithAction, so they run when the
     * list is subscribed rather than when it is built.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        val profileModelImpl = profileModel as ProfileModelImpl
        // combineLatest emits only after all three sources have produced a value. Profile states
        // that are not content are filtered out, so no validation state is computed while the
        // profile is loading or failed. After that, any change to profile, majority or passed
        // verification yields a new state.
        val userAgeValidationState = Observable.combineLatest(
            profileModelImpl
                .profileState
                .filter { it.isContent }
                .map { it.content },
            profileModelImpl.userMajorityState,
            profileModelImpl.userPassedAgeVerificationState,
        ) { profile, majority, isUserPassedAgeVerification ->
            userProfileAndMajorityToUiTransformer
                .transform(profile, majority, isUserPassedAgeVerification)
        }
        // One confirm stream serves two purposes. It is sampled with the current cart to make
        // ConfirmButton, and it gates cartItemsUpdateChanges. Through that gate, cart-item updates
        // reach reduce only after at least one confirm click has been seen.
        val confirmButtonClicks = intent { it.confirmButtonClicks() }
        val shoppingCartModelImpl = shoppingCartModel as ShoppingCartCatalogModelImpl
        val transformer = evreVelTransformer as EvreVelTransformerImpl
        // loadingChanges is mapped twice. ContentLoadingState leaves state unchanged in reduce,
        // and ShoppingCartLoadingUpdated drives isLoading and the snackbar. evreVelChanges is
        // split the same way: non-content states go to EvreVelState, content goes through the
        // age-check combine.
        return listOf<Observable<out ScreenAction>>(
            shoppingCartModelImpl.loadingChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.ContentLoadingState(it) },
            shoppingCartModelImpl.observeOverloadedItems()
                .map { ScreenAction.OverloadItemsState(it) },
            shoppingCartModelImpl.cartItemsStartRelay
                .map { ScreenAction.SyncProducts },
            shoppingCartModelImpl.loadingChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.ShoppingCartLoadingUpdated(it) },
            shoppingCartModelImpl.shoppingCartUpdates
                .debounce(2L, TimeUnit.SECONDS)
                .map { ScreenAction.ShoppingCartLiveUpdated(it) },
            shoppingCartModelImpl.evreVelChanges
                .filter { !it.isContent }
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.EvreVelState(it) }
                .mergeWithAction {
                    // Subscribing loads the shared cart this screen was opened for, one's own cart
                    // its products go into, and refreshes the profile the age check reads.
                    shoppingCartModelImpl.refreshShoppingCart()
                    // refreshShoppingCart runs whether or not an id is present. The list request
                    // and the profile refresh run only when evreVelId is non-null.
                    evreVelParams.evreVelId?.let {
                        // The list fetched here returns through evreVelChanges. Loading and error
                        // arrive as EvreVelState, and content arrives as EvreVelContent once the
                        // age check has a value.
                        shoppingCartModelImpl.scheduleRequest(ShoppingCartRequest.GetEvreVelRequest(it))
                        // Refreshing the profile feeds profileState, which the combineLatest in
                        // userAgeValidationState needs before it can emit.
                        profileModel.refresh()
                    }
                },
            shoppingCartModelImpl.cartItemsUpdateChanges
                .withLatestFrom(confirmButtonClicks) { lce, _ -> lce.mapErrorMessage(resourceReader) }
                .map { ScreenAction.CartItemsUpdateState(it) },
            Observable.combineLatest(
                shoppingCartModelImpl.evreVelChanges
                    .filter { it.isContent }
                    .map { it.requireContent() },
                userAgeValidationState
            ) { items, validationState ->
                EvreVelUiState(items.map { transformer.toUiItem(it, validationState) }, null, null) to validationState
            }
                .map { (evreVelContent, validationState) ->
                    ScreenAction.EvreVelContent(evreVelContent, validationState)
                }
                // the stored age verification is read once the age check listens
                .mergeWithAction { profileModel.fetchUserPassedAgeVerificationState() },
            intent { it.closeButtonClicks() }
                .map { ScreenAction.CloseButtonClicked },
            confirmButtonClicks
                .withLatestFrom(shoppingCartModelImpl.shoppingCartChanges) { _, shoppingCart ->
                    ScreenAction.ConfirmButton(shoppingCart)
                },
            intent { it.selectAllCheckboxChanges() }
                .map { ScreenAction.SelectAllCheckboxChanged(it) },
            intent { it.productCheckboxChanges() }
                .map { (productId, isChecked) -> ScreenAction.ProductCheckboxChanged(productId, isChecked) },
            intent { it.evreVelOptionPositiveButtonClicks() }
                .map { ScreenAction.EvreVelOptionDialogPositiveButton },
            intent { it.evreVelOptionNegativeButtonClicks() }
                .map { ScreenAction.EvreVelOptionDialogNegativeButton },
            intent { it.deliveryRestrictionPositiveButtonClicks() }
                .map { ScreenAction.DeliveryRestrictionDialogPositiveButton },
            intent { it.deliveryRestrictionNegativeButtonClicks() }
                .map { ScreenAction.DeliveryRestrictionDialogNegativeButton },
            intent { it.informationDialogDismisses() }
                .map { ScreenAction.InformationDialogDismissed },
            intent { it.ageRestrictionDialogPositiveButtonClicks() }
                .map { ScreenAction.AgeRestrictionDialogPositiveButton },
            intent { it.ageRestrictionDialogNegativeButtonClicks() }
                .map { ScreenAction.AgeRestrictionDialogNegativeButton },
            intent { it.ageRestrictionDialogDismisses() }
                .map { ScreenAction.AgeRestrictionDialogDismissed },
        )
    }

    /**
     * reduce reads the presenter's dependencies and collectSelectedItems through this holder,
     * which wraps the presenter itself.
     */
    val actionsReducer: ActionsReducer = ActionsReducer(this)

    /**
     * Returns the new state plus an optional lambda. The lambda carries side effects such as cart
     * requests or navigation, and it returns either a follow-up ScreenAction (for example
     * InformationDialogDismissed, to close a dialog) or null.
     */
    override fun reduce(
        previousState: EvreVelScreen.ViewState,
        action: ScreenAction
    ): Pair<EvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        val resourceReader = presenter.resourceReader
        val router = presenter.router
        return previousState.run {
            // The when is used as a value with no else branch, so any new ScreenAction subtype
            // needs its own branch here.
            when (action) {
                is ScreenAction.ContentLoadingState -> this to null
                is ScreenAction.ShoppingCartLoadingUpdated -> {
                    val lce = action.lce
                    when {
                        // Loading only raises the spinner. Error clears it and shows the message
                        // once through SingleEvent, and a null error gives no snackbar. Any other
                        // state just clears the spinner.
                        lce.isLoading -> this.copy(isLoading = true)
                        lce.isError -> {
                            val errorMessage = lce.error as String?
                            this.copy(isLoading = false, snackbarError = errorMessage?.let { SingleEvent(it) })
                        }
                        else -> this.copy(isLoading = false)
                    } to null
                }
                is ScreenAction.EvreVelState -> {
                    // Content never reaches this branch, because it is filtered out at the source.
                    // The else case therefore covers a state that is neither loading nor error,
                    // and it leaves the screen as it was.
                    val lce = action.state
                    when {
                        lce.isLoading -> {
                            this.copy(isLoading = true, isError = false)
                        }
                        lce.isError -> {
                            // isError is set but isLoading is cleared, so the error view replaces
                            // the spinner rather than sitting alongside it.
                            this.copy(isLoading = false, isError = true)
                        }
                        else -> {
                            this
                        }
                    }.let { it to null }
                }
                is ScreenAction.SelectAllCheckboxChanged -> {
                    // Only allowed items are touched, so restricted items are never selectable.
                    // The next button follows the checkbox: unchecking select-all with three items
                    // leaves zero checked and disables next.
                    val evreVelUiItems = evreVelContent.allowedItems.map { cartItem ->
                        cartItem.copy(isChecked = action.isChecked)
                    }
                    this.copy(
                        isSelectAllCheckboxChecked = action.isChecked,
                        evreVelContent = evreVelContent.copy(allowedItems = evreVelUiItems),
                        isNextButtonEnabled = action.isChecked
                    ) to null
                }
                is ScreenAction.ProductCheckboxChanged -> {
                    // Only the item whose id matches is toggled, and every other item keeps its
                    // flag.
                    val updatedAllowedItems = evreVelContent
                        .allowedItems
                        .map { cartState ->
                            if (action.productId == cartState.id) {
                                cartState.copy(isChecked = action.isChecked)
                            } else cartState
                        }
                    val updatedEvreVelContent = evreVelContent.copy(allowedItems = updatedAllowedItems)
                    // Select-all is on when no item is unchecked. With A checked and B just
                    // checked, both are on, so it becomes true. An empty list also gives true,
                    // because there is no unchecked item.
                    val isSelectAllCheckboxChecked = updatedAllowedItems.firstOrNull { it.isChecked.not() } == null
                    // Next is enabled when at least one item is checked. An empty list therefore
                    // disables it even though select-all reads true.
                    val isNextButtonEnabled = updatedAllowedItems.find { it.isChecked } != null
                    this.copy(
                        evreVelContent = updatedEvreVelContent,
                        isSelectAllCheckboxChecked = isSelectAllCheckboxChecked,
                        isNextButtonEnabled = isNextButtonEnabled
                    ) to null
                }
                is ScreenAction.EvreVelOptionDialog -> {
                    // getString by numeric resource id exists only on AndroidResourceReader, hence
                    // the cast. The Type tag tells the view which pair of button streams the
                    // dialog's clicks belong to.
                    val reader = resourceReader as AndroidResourceReader
                    val informationDialogState = EvreVelScreen.InformationDialogState(
                        isVisible = true,
                        title = reader.getString(2131953366),
                        description = reader.getString(2131953365),
                        positiveButtonText = reader.getString(2131953363),
                        negativeButtonText = reader.getString(2131953364),
                        type = EvreVelScreen.InformationDialogState.Type.AddToCartOption
                    )
                    // The dialog is shown from state alone. Its buttons come back as
                    // EvreVelOptionDialogPositiveButton or EvreVelOptionDialogNegativeButton.
                    this.copy(informationDialogState = informationDialogState) to null
                }
                is ScreenAction.EvreVelOptionDialogPositiveButton -> {
                    // The positive choice adds the checked items to the existing cart. The lambda
                    // then dismisses the dialog, while the confirm button stays in loading until
                    // CartItemsUpdateState reports back.
                    this.copy(isConfirmButtonLoading = true) to {
                        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                            .addProducts(presenter.collectSelectedItems(previousState.evreVelContent))
                        ScreenAction.InformationDialogDismissed
                    }
                }
                is ScreenAction.EvreVelOptionDialogNegativeButton -> {
                    // The negative choice schedules a request that clears the cart and adds the
                    // checked items. Like the positive path, it dismisses the dialog afterwards.
                    this.copy(isConfirmButtonLoading = true) to {
                        val items = presenter.collectSelectedItems(previousState.evreVelContent)
                        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                            .scheduleRequest(ShoppingCartRequest.ClearAndAddProducts(items))
                        ScreenAction.InformationDialogDismissed
                    }
                }
                is ScreenAction.ConfirmButton -> {
                    // Only checked allowed items count. One checked alcohol item is enough to
                    // trigger the delivery check.
                    val alcoholProduct = evreVelContent.allowedItems
                        .filter { it.isChecked }
                        .find { it.isAlcohol }
                    // A null shipping method gives a null type, which is not SELF, so a cart
                    // without a shipping method counts as delivery. For example, a checked alcohol
                    // item with no shipping method shows the restriction dialog.
                    val shouldShowDeliveryAlcoholRestrictionsDialog = alcoholProduct != null &&
                            action.shoppingCartDetailsState.shippingMethod?.type != ShippingMethodType.SELF
                    // The order matters. The delivery restriction is checked first, then a
                    // non-empty cart leads to the add-or-replace choice, and only an empty cart
                    // adds items straight away.
                    when {
                        shouldShowDeliveryAlcoholRestrictionsDialog -> {
                            val reader = resourceReader as AndroidResourceReader
                            // The DeliveryRestriction type routes this dialog's buttons to the
                            // DeliveryRestrictionDialog actions handled further down.
                            val informationDialogState: EvreVelScreen.InformationDialogState =
                                EvreVelScreen.InformationDialogState(
                                    isVisible = true,
                                    title = reader.getString(2131952259),
                                    description = reader.getString(2131952255),
                                    positiveButtonText = reader.getString(2131952257),
                                    negativeButtonText = reader.getString(2131952256),
                                    type = EvreVelScreen.InformationDialogState.Type.DeliveryRestriction
                                )
                            this.copy(informationDialogState = informationDialogState) to null
                        }
                        // State is left as is, and the follow-up action opens the option dialog in
                        // the next reduce pass.
                        action.shoppingCartDetailsState.items.isNullOrEmpty().not() -> this to {
                            ScreenAction.EvreVelOptionDialog
                        }
                        else -> {
                            // putting selected items to cart
                            this.copy(isConfirmButtonLoading = true) to {
                                (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                                    .addProducts(presenter.collectSelectedItems(previousState.evreVelContent))
                                // No follow-up action is needed. The outcome arrives later through
                                // cartItemsUpdateChanges as CartItemsUpdateState.
                                null
                            }
                        }
                    }
                }
                is ScreenAction.AgeRestrictionDialogPositiveButton -> {
                    // The dialog hides at once. Majority and the passed-verification flag are then
                    // updated on the profile model whose userMajorityState and
                    // userPassedAgeVerificationState feed the age check built in getIntents.
                    this.copy(isUserAgeValidationDialogVisible = false) to {
                        val profileModelImpl = presenter.profileModel as ProfileModelImpl
                        profileModelImpl.setUserMajority(UserMajority.ADULT)
                        profileModelImpl.updateUserPassedAgeVerificationState()
                        null
                    }
                }
                is ScreenAction.AgeRestrictionDialogNegativeButton -> {
                    this.copy(isUserAgeValidationDialogVisible = false) to {
                        val profileModelImpl = presenter.profileModel as ProfileModelImpl
                        // Same steps as the positive answer, but marking the user MINOR.
                        profileModelImpl.setUserMajority(UserMajority.MINOR)
                        profileModelImpl.updateUserPassedAgeVerificationState()
                        null
                    }
                }
                is ScreenAction.AgeRestrictionDialogDismissed -> {
                    // Dismissing only hides the dialog and records no answer, so majority and
                    // verification state stay as they were.
                    this.copy(isUserAgeValidationDialogVisible = false) to null
                }
                is ScreenAction.CloseButtonClicked -> {
                    // router.back() returns the navigation step without running it. It is invoked
                    // only inside the lambda, after the new state has been produced.
                    val closing = router.back()
                    this to {
                        closing.invoke()
                        null
                    }
                }
                is ScreenAction.EvreVelContent -> {
                    // The age dialog appears only when validation needs a birthday update or age
                    // verification and at least one allowed item is alcohol. Adult never shows it,
                    // and neither does AgeVerificationRequired with no alcohol items.
                    val isUserAgeValidationDialogVisible = action.userAgeValidationState in arrayOf(
                        UserAgeValidationState.ProfileBirthdayUpdateRequired,
                        UserAgeValidationState.AgeVerificationRequired
                    ) && action.evreVelContent.allowedItems.any { it.isAlcohol }
                    // Content replaces the whole item list, including any preselected items from
                    // initialState, and clears the spinner. Next is enabled whenever at least one
                    // allowed item is present.
                    copy(
                        isLoading = false,
                        evreVelContent = action.evreVelContent,
                        userAgeValidationState = action.userAgeValidationState,
                        isNextButtonEnabled = action.evreVelContent.allowedItems.isNotEmpty(),
                        isUserAgeValidationDialogVisible = isUserAgeValidationDialogVisible
                    ) to null
                }
                is ScreenAction.DeliveryRestrictionDialogNegativeButton -> this to {
                    // Declining the delivery restriction only closes the dialog and leaves the
                    // selection as it is.
                    ScreenAction.InformationDialogDismissed
                }
                is ScreenAction.DeliveryRestrictionDialogPositiveButton -> {
                    // Accepting replaces this screen with the delivery route rather than pushing
                    // it, and then closes the dialog.
                    val replacing = router.replace(SparRoute.Delivery)
                    this to {
                        replacing.invoke()
                        ScreenAction.InformationDialogDismissed
                    }
                }
                is ScreenAction.InformationDialogDismissed -> {
                    // Resetting to EMPTY is how every dialog of this screen is closed.
                    copy(informationDialogState = EvreVelScreen.InformationDialogState.EMPTY) to null
                }
                is ScreenAction.CartItemsUpdateState -> {
                    val lce = action.state
                    when {
                        // Loading keeps the confirm button spinning. Error stops it, shows the
                        // message once and re-enables next so the user can retry.
                        lce.isLoading -> this.copy(isConfirmButtonLoading = true) to null
                        lce.isError -> {
                            val errorMessage = lce.error as String?
                            this.copy(
                                isConfirmButtonLoading = false,
                                snackbarError = errorMessage?.let { SingleEvent(it) },
                                isNextButtonEnabled = true
                            ) to null
                        }
                        lce.isContent -> {
                            // On success the shopping cart opens, carrying overloadItems only when
                            // that list is non-empty and passing null otherwise.
                            val openShoppingCart = router
                                .push(SparRoute.ShoppingCart(overloadItems?.takeIf { it.isNotEmpty() }))
                            this to {
                                openShoppingCart.invoke()
                                null
                            }
                        }
                        else -> this to null
                    }
                }
                is ScreenAction.OverloadItemsState -> {
                    // An empty list is stored as null, so the state holds either null or a
                    // non-empty list.
                    val items = action.overloadItems.takeIf { it.isNotEmpty() }
                    this.copy(overloadItems = items) to null
                }
                is ScreenAction.ShoppingCartLiveUpdated -> {
                    // The cart update reaching here was debounced by two seconds at the source.
                    // Within any two-second quiet window, only the last update is handed back to
                    // the model.
                    this to {
                        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                            .updateShoppingCartState(action.shoppingCart)
                        null
                    }
                }
                is ScreenAction.SyncProducts -> {
                    // Runs each time cartItemsStartRelay emits and leaves the screen state
                    // unchanged.
                    this to {
                        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).syncProducts()
                        null
                    }
                }
            }
        }
    }

    /**
     * Keeps the checked allowed items in their current order and unwraps their cart items, for
     * example [A checked, B unchecked, C checked] gives [A, C]. Restricted items are never
     * included.
     */
    private fun collectSelectedItems(evreVelContent: EvreVelUiState): List<CartItem> {
        return evreVelContent.allowedItems
            .filter { it.isChecked }
            .map { it.cartItem }
    }
}
