/*
 * Drives a catalogue subcategory screen as an MVI loop. getIntents turns view events and model
 * streams (profile and age checks, cart, subcategory loading, deeplinks) into ScreenAction values,
 * and reduce maps each action and the previous ViewState to a new state plus an optional deferred
 * command. Each command runs side effects such as router navigation or model writes and returns
 * null. For alcohol categories, the age dialog state stores the target id and context when a tap
 * opens it, so the positive button can replay that navigation through getCommandByContext. Several
 * collaborators are cast to their Impl classes, and those casts fail at runtime if another
 * implementation is injected.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.math.BigDecimal
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.refreshAgeCheck
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryModel
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.fixedDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer

/**
 * categoryId is the subcategory this screen loads, and it is sent to the model only in Refresh
 * requests. profileModel, permissionsPersistence, subCategoryModel and shoppingCartModel are each
 * cast to a concrete class somewhere below, so they must be those implementations.
 */
class SubCategoryPresenter(
    @JvmField
    val categoryId: Int,
    schedulers: AppSchedulers,
    @JvmField
    val profileModel: ProfileModel,
    val deeplinksModel: DeeplinksModel,
    val shoppingCartModel: ShoppingCartCatalogModel,
    @JvmField
    val subCategoryModel: SubCategoryModel,
    val permissionsPersistence: PermissionsPersistence,
    val resourceReader: ResourceReader,
    val router: Router<SparRoute, RouteContext>,
    val userProfileAndMajorityToUiTransformer: UserProfileAndMajorityToUiTransformer
) : BaseDispatchingMviPresenter<SubCategoryScreen.View, SubCategoryScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * reduce reaches resourceReader, router and the models through this wrapper's presenter
     * property rather than through the fields directly.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * The screen starts loading with isContent true and the age state at Minor until the profile
     * streams report. The cart total starts as the text "0", and no permission event is pending.
     */
    override fun initialState(): SubCategoryScreen.ViewState {
        return SubCategoryScreen.ViewState(
            alcoholAgeRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN,
            ageValidationState = UserAgeValidationState.Minor,
            isLoading = true,
            isContent = true,
            error = SubCategoryScreen.ErrorState.Default,
            newsError = null,
            shoppingCartState = SubCategoryScreen.ShoppingCartState("0", false),
            subCategoryList = null,
            isPermissionDialogVisible = null,
            isCameraPermissionSettingsDialogVisible = false
        )
    }

    /**
     * Model streams come first, then view events, each mapped to one action. withLatestFrom drops
     * cameraPermissionError events that arrive before permissionStream has emitted anything.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        return listOf(
            intentUserAgeChanged(),
            intentShoppingCartStateChanged(),
            intentSubCategoryStateChangedStateReducer(),
            intentShoppingCartLiveStateChanged(),
            intentDeeplinkEvent(),
            intent(SubCategoryScreen.View::subCategoryPositiveError).map { NewsErrorClear },
            intent(SubCategoryScreen.View::openCategory).map { OpenCategory(it) },
            intent(SubCategoryScreen.View::openShoppingCart).map { OpenShoppingCart },
            intent(SubCategoryScreen.View::ageVerificationDismissed).map { AgeVerificationDialogDismissed },
            intent(SubCategoryScreen.View::ageVerificationPositive).map { AgeVerificationDialogPositiveButton },
            intent(SubCategoryScreen.View::ageVerificationNegative).map { AgeVerificationDialogNegativeButton },
            intent(SubCategoryScreen.View::sectionUnavailablePositiveClicked).map { SectionUnavailablePositiveButton },
            intent(SubCategoryScreen.View::backButtonClicked).map { Back },
            intent(SubCategoryScreen.View::cameraPermissionError).withLatestFrom(
                (permissionsPersistence as PermissionsPersistenceImpl).permissionStream,
                BiFunction<Unit, Boolean, ScreenAction> { _, permissionDenied -> CameraPermissionDenied(permissionDenied) }),
            intent(SubCategoryScreen.View::searchClicked).map { SearchClicked },
            intent(SubCategoryScreen.View::barcodeSearchClicked).map { BarcodeSearchClicked },
            intent(SubCategoryScreen.View::cameraPermissionGranted).map { CameraPermissionGranted },
            intent(SubCategoryScreen.View::cameraPermissionDialogDismissed).map { CameraPermissionDialogDismissed },
            intent(SubCategoryScreen.View::refreshClicked).map { Refresh }
        )
    }

    /**
     * The state half of the pair is applied at once. The command half, if present, is invoked
     * later and performs the action's side effects.
     */
    override fun reduce(
        prevState: SubCategoryScreen.ViewState,
        action: ScreenAction
    ): Pair<SubCategoryScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        val resourceReader = presenter.resourceReader
        val router = presenter.router
        return when (action) {
            is AgeVerificationDialogDismissed -> Pair(
                prevState.copy(
                    alcoholAgeRestrictionDialogState = prevState.alcoholAgeRestrictionDialogState.copy(isVisible = false)
                ),
                null
            )
            is AgeVerificationDialogNegativeButton -> Pair(
                prevState.copy(alcoholAgeRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN),
                {
                    // Storing MINOR and refreshing the passed-verification flag feeds the streams
                    // combined in intentUserAgeChanged, so the new validation state comes back as
                    // a later UserAgeValidationStateChanged action.
                    val profileModelImpl = presenter.profileModel as ProfileModelImpl
                    profileModelImpl.setUserMajority(UserMajority.MINOR)
                    profileModelImpl.updateUserPassedAgeVerificationState()
                    null
                }
            )
            is AgeVerificationDialogPositiveButton -> Pair(
                prevState.copy(alcoholAgeRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN),
                {
                    // Marks the user adult, then reads the target from prevState, which still
                    // holds the itemId and context saved when the dialog opened, and navigates
                    // there.
                    val profileModelImpl = presenter.profileModel as ProfileModelImpl
                    profileModelImpl.setUserMajority(UserMajority.ADULT)
                    profileModelImpl.updateUserPassedAgeVerificationState()
                    val dialogState = prevState.alcoholAgeRestrictionDialogState
                    presenter.getCommandByContext(dialogState.itemId, dialogState.context)
                        ?.invoke()
                    null
                }
            )
            is Back -> {
                // router.back() only builds the navigation function here. Going back happens when
                // the returned command is invoked.
                val back = router.back()
                Pair(prevState, { back.invoke(); null })
            }
            is BarcodeSearchClicked -> Pair(prevState.copy(isPermissionDialogVisible = SingleEvent(true)), null)
            is CameraPermissionDenied -> when (action.isCameraPermissionAsked) {
                // The flag is the latest permissionStream value at the moment of the error. When
                // it is false, the denial only records that the camera permission was asked and
                // shows no dialog.
                false -> Pair(prevState, {
                    (presenter.permissionsPersistence as PermissionsPersistenceImpl).markCameraPermissionAsked()
                    null
                })
                // When the flag is true, the settings dialog is shown instead.
                true -> Pair(prevState.copy(isCameraPermissionSettingsDialogVisible = true), null)
            }
            is CameraPermissionDialogDismissed -> Pair(prevState.copy(isCameraPermissionSettingsDialogVisible = false), null)
            is CameraPermissionGranted -> {
                // Hides the settings dialog and opens barcode search for the online shop.
                val newState = prevState.copy(isCameraPermissionSettingsDialogVisible = false)
                val openBarcodeSearch =
                    router.push(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.online))
                Pair(newState, { openBarcodeSearch.invoke(); null })
            }
            is DeeplinkEvent -> {
                // The deeplink is reset during reduce itself, not in the command, so it is
                // consumed before any navigation runs.
                presenter.deeplinksModel.resetDeeplink()
                // Main changes nothing. PromoCategory opens that category's product list with the
                // promo flag set.
                when (val promo = action.deeplink) {
                    is Deeplink.OnlineShop.Promo.Main -> Pair(prevState, null)
                    is Deeplink.OnlineShop.Promo.PromoCategory -> {
                        val openPromotion = router.push(SparRoute.ShopProductList(promo.categoryId, true))
                        Pair(prevState, { openPromotion.invoke(); null })
                    }
                }
            }
            is NewsErrorClear -> Pair(prevState.copy(newsError = null), null)
            is OpenCategory -> {
                val subCategory = action.category
                // Non-alcohol categories skip the age check entirely and go straight to
                // getCommandByContext.
                if (subCategory.isAlcohol) {
                    val dialogState = prevState.alcoholAgeRestrictionDialogState
                    // Branches follow the ordinal of the user's age validation state
                    when (prevState.ageValidationState.ordinal) {
                        // With ordinal 0, an alcohol category opens exactly as a normal one would,
                        // with no dialog.
                        0 -> Pair(prevState, presenter.getCommandByContext(subCategory.id, subCategory.context))
                        // With ordinal 1, the dialog shows a title, message and positive text
                        // only. No negative text, itemId or context is set here.
                        1 -> {
                            val reader = resourceReader
                            Pair(
                                prevState.copy(
                                    alcoholAgeRestrictionDialogState = dialogState.copy(
                                        isVisible = true,
                                        type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                                        title = reader.getString(2131952266),
                                        message = reader.getString(2131952264),
                                        positiveButtonText = reader.getString(2131952265)
                                    )
                                ),
                                null
                            )
                        }
                        // With ordinal 2 or 3, the dialog shows four strings and saves the tapped
                        // category's id and context. AgeVerificationDialogPositiveButton later
                        // uses them to open it.
                        2, 3 -> {
                            val reader = resourceReader
                            val title = reader.getString(2131952254)
                            val message = reader.getString(2131952251)
                            val positiveButtonText = reader.getString(2131952253)
                            val negativeButtonText = reader.getString(2131952252)
                            Pair(
                                prevState.copy(
                                    alcoholAgeRestrictionDialogState = dialogState.copy(
                                        isVisible = true,
                                        type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                                        title = title,
                                        message = message,
                                        positiveButtonText = positiveButtonText,
                                        negativeButtonText = negativeButtonText,
                                        context = subCategory.context,
                                        itemId = subCategory.id
                                    )
                                ),
                                null
                            )
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // NONE and ADD_PRODUCT give a null command, so tapping such a category changes
                    // neither state nor route.
                    Pair(prevState, presenter.getCommandByContext(subCategory.id, subCategory.context))
                }
            }
            is OpenShoppingCart -> {
                // Opens the shopping cart route with a null argument.
                val openShoppingCart = router.push(SparRoute.ShoppingCart(null))
                Pair(prevState, { openShoppingCart.invoke(); null })
            }
            is Refresh -> Pair(prevState, {
                (presenter.subCategoryModel as SubCategoryModelImpl)
                    .scheduleRequest(SubCategoryRequest.Refresh(presenter.categoryId))
                // The reload result does not come back through this command. It arrives through
                // categoryStates as a SubCategoryListState action.
                null
            })
            is SearchClicked -> {
                val search = SparRoute.Search(null)
                val conductorRouter = router as ConductorAppRouter
                // If a search route is already on the stack, the router pops back to it instead of
                // pushing a second copy.
                val openSearch = if (conductorRouter.hasRoute(search)) {
                    conductorRouter.popTo(SparRoute.Search(null))
                } else {
                    router.push(SparRoute.Search(null))
                }
                Pair(prevState, { openSearch.invoke(); null })
            }
            is SectionUnavailablePositiveButton -> Pair(
                prevState.copy(alcoholAgeRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN),
                null
            )
            is ShoppingCartLiveUpdated -> Pair(prevState, {
                (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                    .updateShoppingCartState(action.shoppingCart)
                // Hands the live cart to the catalogue cart model, whose updateShoppingCartState
                // receives it.
                null
            })
            is ShoppingCartUpdated -> {
                // The shown total is totalPrice minus discountTotalPrice, with a missing price
                // counted as zero. For example, 500 and 120 give 380, while 500 and null give 500,
                // formatted by fixedDecimalFormat.
                val totalCostNotPromo =
                    action.shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
                val totalCostPromo =
                    action.shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
                Pair(
                    prevState.copy(
                        shoppingCartState = prevState.shoppingCartState.copy(
                            totalPrice = fixedDecimalFormat.format(totalCostNotPromo.subtract(totalCostPromo))
                        )
                    ),
                    null
                )
            }
            is SubCategoryListState -> {
                val lceState = action.state
                // This cast throws if the state carries content of another type. Null content
                // passes through.
                val content = lceState.content as SubCategoryList?
                val newState = if (lceState.isLoading) {
                    // Loading wins over everything else and clears the list. A state that is both
                    // loading and has content still shows as loading.
                    prevState.copy(
                        isLoading = true,
                        isContent = true,
                        error = SubCategoryScreen.ErrorState.Default,
                        subCategoryList = null
                    )
                } else if (lceState.isContent && content != null) {
                    // Content is shown only when the flag is set and the content is non-null. A
                    // content flag with null content falls through to the error branch.
                    prevState.copy(
                        isLoading = false,
                        isContent = true,
                        error = SubCategoryScreen.ErrorState.Default,
                        subCategoryList = content
                    )
                } else {
                    // The error text is the Throwable's message when there is one. Otherwise, or
                    // when the error is not a Throwable, a fallback string from resources is used.
                    prevState.copy(
                        isLoading = false,
                        isContent = false,
                        error = SubCategoryScreen.ErrorState(
                            true,
                            (lceState.error as? Throwable)?.message ?: resourceReader.getString(2131953589)
                        ),
                        subCategoryList = null
                    )
                }
                Pair(newState, null)
            }
            is UserAgeValidationStateChanged -> Pair(prevState.copy(ageValidationState = action.userAgeValidationState), null)
        }
    }

    /**
     * Maps a catalogue context to a navigation command. router.push is called when the command is
     * built, but the route opens only when the command is invoked.
     */
    fun getCommandByContext(
        categoryId: Int,
        catalogScreenContext: CatalogScreenContext
    ): (() -> ScreenAction?)? = when (catalogScreenContext) {
        // Subcategory contexts open another instance of this screen for the given id.
        CatalogScreenContext.SUBCATEGORY -> {
            val openSubCategory = router.push(SparRoute.ShopSubCategory(categoryId))
            val command: () -> ScreenAction? = { openSubCategory.invoke(); null }
            command
        }
        CatalogScreenContext.PROMOTION,
        CatalogScreenContext.PRODUCT -> {
            // PROMOTION and PRODUCT share the product list route and differ only in its promo
            // flag.
            val isPromo = catalogScreenContext == CatalogScreenContext.PROMOTION
            val openProducts = router.push(SparRoute.ShopProductList(categoryId, isPromo))
            val command: () -> ScreenAction? = { openProducts.invoke(); null }
            command
        }
        // NONE and ADD_PRODUCT have no navigation, so callers get null and do nothing.
        CatalogScreenContext.NONE -> null
        CatalogScreenContext.ADD_PRODUCT -> null
    }

    /**
     * Turns profile, stored majority and age-verification streams into UserAgeValidationState
     * through the transformer.
     */
    private fun intentUserAgeChanged(): Observable<ScreenAction> {
        val profileModelImpl = profileModel as ProfileModelImpl
        // Only loaded profiles with non-null content count. Loading and error states are skipped,
        // so the combination cannot use a missing profile.
        val profileUpdates = profileModelImpl.profileState
            .filter { it.isContent && it.content != null }
            .map { it.content!! }
        // combineLatest emits only after all three sources have emitted at least once, then emits
        // again on any later change.
        return Observable.combineLatest(
            profileUpdates,
            profileModelImpl.userMajorityState,
            profileModelImpl.userPassedAgeVerificationState
        ) { profile, majority, ageCheck ->
            userProfileAndMajorityToUiTransformer.transform(profile, majority, ageCheck)
        }
            .map<ScreenAction> { UserAgeValidationStateChanged(it) }
            .mergeWithAction { UserAgeValidationStateChanged(UserAgeValidationState.Minor) }
            // This screen's own profile model loads the profile and the stored age verification
            // once the age check listens, as the catalogue and the search do.
            .mergeWithAction { profileModel.refreshAgeCheck() }
    }

    /**
     * Each cart change recomputes the displayed total in reduce.
     */
    private fun intentShoppingCartStateChanged(): Observable<ScreenAction> =
        shoppingCartModel.shoppingCartChanges.map { ShoppingCartUpdated(it) }

    /**
     * The merged Refresh reaches reduce as soon as this stream is subscribed, which schedules the
     * first load for categoryId.
     */
    private fun intentSubCategoryStateChangedStateReducer(): Observable<ScreenAction> =
        (subCategoryModel as SubCategoryModelImpl).categoryStates
            .map<ScreenAction> { SubCategoryListState(it) }
            .mergeWith(Observable.just(Refresh))

    /**
     * Live cart updates are forwarded back to the model through ShoppingCartLiveUpdated commands.
     */
    private fun intentShoppingCartLiveStateChanged(): Observable<ScreenAction> =
        shoppingCartModel.shoppingCartUpdates.map { ShoppingCartLiveUpdated(it) }

    /**
     * Only the first deeplink is taken. Types other than Deeplink.OnlineShop.Promo are filtered
     * out, so reduce only ever sees Main or PromoCategory.
     */
    private fun intentDeeplinkEvent(): Observable<ScreenAction> =
        deeplinksModel.observeFirstDeeplink().toObservable().map { it.deeplink }
            .ofType(Deeplink.OnlineShop.Promo::class.java)
            .map { DeeplinkEvent(it) }
}
