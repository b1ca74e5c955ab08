package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.withLatestFrom

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.onErrorReturnAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.optionalDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformer

class CatalogPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val profileModel: ProfileModel,
    val deeplinksModel: DeeplinksModel,
    val catalogMainModel: CatalogMainModel,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService,
    val permissionsPersistence: PermissionsPersistence,
    val router: Router<SparRoute, RouteContext>,
    val promotionToUiTransformer: PromotionToUiTransformer,
    val userProfileAndMajorityToUiTransformer: UserProfileAndMajorityToUiTransformer,
    val shopTabRouter: ShopTabRouter
) : BaseDispatchingMviPresenter<CatalogScreen.View, CatalogScreen.ViewState, ScreenAction>(schedulers) {

    val actionsReducer = ActionsReducer(this)
    /**
     * Refresh trigger for the whole screen. It fires after the cart loads, after a successful
     * profile update, and after the shipping method state changes. Through combineLatest it gates
     * both the age validation and the category streams: neither emits anything until this relay
     * has pushed at least one value.
     */
    val inputRelay: PublishRelay<Any> = PublishRelay.create()

    /**
     * The screen starts loading with a zero cart total and the placeholder shown, and treats the
     * user as Minor until validation emits.
     */
    override fun initialState(): CatalogScreen.ViewState =
        CatalogScreen.ViewState(
            isLoading = true,
            isBannersLoading = false,
            banners = null,
            isCategoriesVisible = false,
            isPromotionsVisible = false,
            isGridListView = true,
            categoryHeaderState = CatalogScreen.CategoryHeaderState(false, null),
            errorState = CatalogScreen.ErrorState.EMPTY,
            operationErrorMessage = null,
            shoppingCartState = CatalogScreen.ShoppingCartState("0", true),
            shippingMethodState = null,
            promotions = emptyList(),
            categoryState = null,
            isPromotionListExpanded = true,
            promotionsTitle = null,
            ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN,
            userAgeValidationState = UserAgeValidationState.Minor,
            isUpdateProfileRequired = false,
            searchBarCodePermission = null,
            isSearchCodePermissionDeniedAfterOnceChecked = false,
            openUrlEvent = null,
            currentAdDialogueState = AdsBottomSheetDialog.AdsState.Empty,
            currentAdDeepLinkId = null,
            shoppingCartErrorState = CatalogScreen.ErrorState.EMPTY,
            openReferralDialog = null,
            isShoppingCartLoaded = false,
            copyReferralCodeEvent = null,
            shareReferralAction = null,
            couponOperationEvent = null,
            welcomeLoader = WelcomeLoader.forCurrentTime(resourceReader.getString(2131953627))
        )

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Only successful profile states pass. Loading and error states are dropped, not mapped.
        val profile = profileModel
            .observeProfile()
            .filter { it.isSuccess() }
            .map { it.requireData() as Profile }

        // All four sources must emit once before anything passes. The debounced relay means a
        // burst of refresh triggers re-evaluates only once, 2 seconds after the last one. A
        // failure becomes the Minor state, the same value the initial state starts from.
        val userAgeValidation = Observables
            .combineLatest(
                profile,
                profileModel.majorityAge,
                profileModel.ageConfirmation,
                inputRelay.debounce(2L, TimeUnit.SECONDS)
            ) { userProfile, majorityAge, ageConfirmation, _ ->
                userProfileAndMajorityToUiTransformer.transform(userProfile, majorityAge, ageConfirmation)
            }
            .map { UserAgeValidationStateChanged(it) }
            .onErrorReturnAction { UserAgeValidationStateChanged(UserAgeValidationState.Minor) }

        val welcomeTitle = profile
            .map { UpdateTitleWelcomeLoader(it.firstName) }
            .onErrorReturnAction { UpdateTitleWelcomeLoader(null) }

        val profileUpdates = profileModel
            .observeProfileUpdates()
            .map { it.mapErrorMessage(resourceReader) }
            .map { UpdateProfileState(it) }

        val shoppingCartLiveUpdates = shoppingCartModel
            .cartLiveUpdates
            .map { ShoppingCartLiveUpdated(it) }
            .onErrorReturnAction { ShoppingCartLiveUpdated(null) }

        val banners = catalogMainModel
            .bannersState
            .map { it.mapErrorMessage(resourceReader) }
            .map { BannersState(it) }

        // The category state is re-emitted on every debounced refresh trigger, even when the model
        // itself has not changed. Until inputRelay first fires, no category state reaches the
        // screen and isLoading stays true from the initial state.
        val categoriesWithRefresh = Observables.combineLatest(
            catalogMainModel
                .categoryAndPromoState
                .map { it.mapErrorMessage(resourceReader) },
            inputRelay.debounce(2L, TimeUnit.SECONDS)
        ) { categories, _ -> categories }
        // Recomputes the promotion UI whenever either the cart products or the categories emit. It
        // waits until both have emitted at least once. A failure becomes a non-loading state
        // carrying only the error message, which the reducer shows as the error screen.
        val categoryAndPromo = Observables
            .combineLatest(shoppingCartModel.cartProductsChanges, categoriesWithRefresh)
            .map { (cartProducts, categories) ->
                CategoryAndPromoState(promotionToUiTransformer.transform(categories, cartProducts))
            }
            .onErrorReturnAction { error ->
                CategoryAndPromoState(LceStateGeneric(false, null, error.message))
            }

        val syncProducts = shoppingCartModel
            .cartProductsChanges
            .combineLatest(catalogMainModel.syncRequests)
            .map { SyncProducts }

        val shoppingCartLoading = shoppingCartModel
            .cartLoadingState
            .map { it.mapErrorMessage(resourceReader) }
            .map { ShoppingCartLoadingState(it) }

        val shoppingCartItemsUpdate = shoppingCartModel
            .cartItemsUpdateState
            .map { it.mapErrorMessage(resourceReader) }
            .map { ShoppingCartItemsUpdateState(it) }

        val couponAdd = shoppingCartModel
            .couponAddState
            .map { it.mapErrorMessage(resourceReader) }
            .map { CouponAddState(it) }

        // Only the last cart change in any 1.5-second quiet window reaches the reducer.
        // isOneTimeChange is always false from this stream, so the Delivery redirect check applies
        // to it.
        val shoppingCartUpdates = shoppingCartModel
            .shoppingCartChanges
            .debounce(1500L, TimeUnit.MILLISECONDS)
            .map { ShoppingCartUpdated(it, false) }

        val deeplinks = deeplinksModel
            .observeDeeplinks()
            .map { it.deeplink }
            .ofType(Deeplink.OnlineShop::class.java)
            .map { DeeplinkEvent(it) }

        val ads = catalogMainModel
            .adState
            .map { it.mapErrorMessage(resourceReader) }
            .map { AdState(it) }

        // Intents combined with withLatestFrom drop their events until the other source has
        // emitted once. Age confirmation is ignored before the first successful profile. Camera
        // denial is ignored before the persistence flag has emitted.
        return listOf(
            userAgeValidation,
            welcomeTitle,
            profileUpdates,
            shoppingCartLiveUpdates,
            banners,
            categoryAndPromo,
            syncProducts,
            shoppingCartLoading,
            shoppingCartItemsUpdate,
            couponAdd,
            shoppingCartUpdates,
            deeplinks,
            intent { it.adsDialogDismissedIntent() }.map { AdsDialogDismissed },
            intent { it.adsDialogRetryIntent() }.map { AdsDialogRetry },
            intent { it.ageVerificationNegativeButtonIntent() }.map { AgeVerificationDialogNegativeButton },
            intent { it.ageVerificationPositiveButtonIntent() }.map { AgeVerificationDialogPositiveButton },
            intent { it.backPressedIntent() }.map { BackPressed },
            intent { it.bannerClickedIntent() }.map { BannerClicked(it) },
            intent { it.barcodeSearchClickedIntent() }.map { BarcodeSearchClicked },
            intent { it.cameraPermissionDialogDismissedIntent() }.map { CameraPermissionDialogDismissed },
            intent { it.cameraPermissionGrantedIntent() }.map { CameraPermissionGranted },
            intent { it.categoryAllOpenIntent() }.map { CategoryAllOpen },
            intent { it.categoryViewTypeChangeIntent() }.map { CategoryViewTypeChange },
            intent { it.clearDeeplinksIntent() }.map { ClearDeeplinks },
            intent { it.dialogsDismissedIntent() }.map { DialogsDismissed },
            intent { it.newsErrorClearIntent() }.map { NewsErrorClear },
            intent { it.openCategoryIntent() }.map { OpenCategory(it.id, it.targetContext, it.isAgeLimited) },
            intent { it.openDeliveryIntent() }.map { OpenDelivery },
            intent { it.openFavoriteIntent() }.map { OpenFavorite },
            intent { it.openOrdersHistoryIntent() }.map { OpenOrdersHistory },
            intent { it.openQuestionIntent() }.map { OpenQuestionAction },
            intent { it.openSearchIntent() }.map { OpenSearch },
            intent { it.openShoppingCartIntent() }.map { OpenShoppingCart },
            intent { it.userAgeConfirmedIntent() }
                .withLatestFrom(profile) { dateOfBirth, userProfile -> UserAgeDialogConfirmed(userProfile, dateOfBirth) },
            intent { it.productDecrementIntent() }.map { ProductDecrementEvent(it) },
            intent { it.productIncrementIntent() }.map { ProductIncrementEvent(it) },
            intent { it.cameraPermissionDeniedIntent() }
                .withLatestFrom(permissionsPersistence.cameraPermissionRequested) { _, requestedBefore ->
                    CameraPermissionDenied(requestedBefore)
                },
            intent { it.productItemSelectedIntent() }.map { ProductItemSelectedEvent(it) },
            intent { it.promotionExpandedStateChangedIntent() }.map { PromotionExpandedStateChanged },
            ads,
            intent { it.referralCodeClickedIntent() }.map { ReferralCodeClicked(it) },
            intent { it.referralDialogDismissedIntent() }.map { ReferralDialogDismissed },
            intent { it.referralShareClickedIntent() }.map { ReferralShareClicked(it) },
            intent { it.refreshIntent() }.map { Refresh },
            intent { it.refreshShippingCartIntent() }.map { RefreshShippingCart },
            intent { it.sectionUnavailablePositiveButtonIntent() }.map { SectionUnavailablePositiveButton }
        )
    }

    /**
     * As an expression without else, this when must cover every ScreenAction subtype. Adding an
     * action requires a branch here.
     */
    override fun reduce(
        previousState: CatalogScreen.ViewState,
        action: ScreenAction
    ): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> =
        when (action) {
            is AdState -> processAdState(previousState, action)
            is AdsDialogDismissed -> processAdsDialogDismissed(previousState, action)
            is AdsDialogRetry -> processAdsDialogRetry(previousState, action)
            is AgeVerificationDialogNegativeButton -> processAgeVerificationDialogNegativeButton(previousState, action)
            is AgeVerificationDialogPositiveButton -> processAgeVerificationDialogPositiveButton(previousState, action)
            is BackPressed -> processBackPressed(previousState, action)
            is BannerClicked -> processBannerClicked(previousState, action)
            is BannersState -> processBannersState(previousState, action)
            is BarcodeSearchClicked -> processBarcodeSearchClicked(previousState, action)
            is CameraPermissionDenied -> processCameraPermissionDenied(previousState, action)
            is CameraPermissionDialogDismissed -> processCameraPermissionDialogDismissed(previousState, action)
            is CameraPermissionGranted -> processCameraPermissionGranted(previousState, action)
            is CategoryAllOpen -> processCategoryAllOpen(previousState, action)
            is CategoryAndPromoState -> processCategoryAndPromoState(previousState, action)
            is CategoryViewTypeChange -> processCategoryViewTypeChange(previousState, action)
            is ClearDeeplinks -> processClearDeeplinks(previousState, action)
            is CouponAddState -> processCouponAddState(previousState, action)
            is DeeplinkEvent -> processDeeplinkEvent(previousState, action)
            is DialogsDismissed -> processDialogsDismissed(previousState, action)
            is NewsErrorClear -> processNewsErrorClear(previousState, action)
            is OpenCategory -> processOpenCategory(previousState, action)
            is OpenDelivery -> processOpenDelivery(previousState, action)
            is OpenFavorite -> processOpenFavorite(previousState, action)
            is OpenOrdersHistory -> processOpenOrdersHistory(previousState, action)
            is OpenPromo -> processOpenPromo(previousState, action)
            is OpenQuestionAction -> processOpenQuestionAction(previousState, action)
            is OpenSearch -> processOpenSearch(previousState, action)
            is OpenShoppingCart -> processOpenShoppingCart(previousState, action)
            is ProductDecrementEvent -> processProductDecrementEvent(previousState, action)
            is ProductIncrementEvent -> processProductIncrementEvent(previousState, action)
            is ProductItemSelectedEvent -> processProductItemSelectedEvent(previousState, action)
            is PromotionExpandedStateChanged -> processPromotionExpandedStateChanged(previousState, action)
            is ReferralCodeClicked -> processReferralCodeClicked(previousState, action)
            is ReferralDialogDismissed -> processReferralDialogDismissed(previousState, action)
            is ReferralShareClicked -> processReferralShareClicked(previousState, action)
            is Refresh -> processRefresh(previousState, action)
            is RefreshShippingCart -> processRefreshShippingCart(previousState, action)
            is SectionUnavailablePositiveButton -> processSectionUnavailablePositiveButton(previousState, action)
            is ShoppingCartItemsUpdateState -> processShoppingCartItemsUpdateState(previousState, action)
            is ShoppingCartLiveUpdated -> processShoppingCartLiveUpdated(previousState, action)
            is ShoppingCartLoadingState -> processShoppingCartLoadingState(previousState, action)
            is ShoppingCartUpdated -> processShoppingCartUpdated(previousState, action)
            is SyncProducts -> processSyncProducts(previousState, action)
            is UpdateProfileState -> processUpdateProfileState(previousState, action)
            is UpdateTitleWelcomeLoader -> processUpdateTitleWelcomeLoader(previousState, action)
            is UserAgeDialogConfirmed -> processUserAgeDialogConfirmed(previousState, action)
            is UserAgeValidationStateChanged -> processUserAgeValidationStateChanged(previousState, action)
        }

    private fun processAdState(previousState: CatalogScreen.ViewState, action: AdState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val advertisement = action.advertisement
        val viewState = when {
            // Content is shown only for success with non-null data. Success with null data falls
            // through to Empty. A missing title becomes an empty string.
            advertisement.isSuccess() && advertisement.data != null -> {
                val data = advertisement.requireData() as Ad
                previousState.copy(
                    currentAdDialogueState = AdsBottomSheetDialog.AdsState.Content(
                        data.id,
                        data.title ?: "",
                        data.description,
                        data.imageUrl
                    )
                )
            }
            advertisement.isInProgress ->
                previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Loading)
            advertisement.isError() ->
                previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Error(advertisement.error as String?))
            else ->
                previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Empty)
        }
        return Pair(viewState, null)
    }

    private fun processAdsDialogDismissed(previousState: CatalogScreen.ViewState, action: AdsDialogDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Empty)
        return Pair(viewState, null)
    }

    private fun processAdsDialogRetry(previousState: CatalogScreen.ViewState, action: AdsDialogRetry): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // currentAdDeepLinkId is set only by the Ad deeplink, so retry does nothing unless an ad
        // was requested that way.
        val currentAdDeepLinkId = previousState.currentAdDeepLinkId
        return if (currentAdDeepLinkId != null) {
            Pair(previousState, command { catalogMainModel.loadAd(currentAdDeepLinkId) })
        } else {
            Pair(previousState, null)
        }
    }

    private fun processAgeVerificationDialogNegativeButton(previousState: CatalogScreen.ViewState, action: AgeVerificationDialogNegativeButton): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        val postCommand = command { shopTabRouter.back() }
        return Pair(viewState, postCommand)
    }

    /**
     * Reads categoryId and screenContext from previousState, because the new state has already
     * been reset to HIDDEN. Those values are set only by processOpenCategory's confirm-dialog
     * branch. The route is marked as coming from a promotion only when the stored context is
     * PROMOTION.
     */
    private fun processAgeVerificationDialogPositiveButton(previousState: CatalogScreen.ViewState, action: AgeVerificationDialogPositiveButton): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        val postCommand = command {
            val dialogState = previousState.ageRestrictionDialogState
            router.push(
                SparRoute.ShopProductList(
                    dialogState.itemId,
                    dialogState.context == CatalogScreenContext.PROMOTION
                )
            )()
        }
        return Pair(viewState, postCommand)
    }

    private fun processBackPressed(previousState: CatalogScreen.ViewState, action: BackPressed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val postCommand = command { shopTabRouter.back() }
        return Pair(previousState, postCommand)
    }

    private fun processBannerClicked(previousState: CatalogScreen.ViewState, action: BannerClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Clicks on unknown banners, or on banners without a url, are no-ops.
        val banner = previousState.banners?.firstOrNull { it.id == action.bannerId }
            ?: return Pair(previousState, null)
        val url = banner.url ?: return Pair(previousState, null)
        return when (banner.urlType) {
            WestpowerBanner.UrlType.Internal ->
                Pair(previousState, command { deeplinksModel.handleUrl(url) })
            // The referral dialog code comes from orderInList, or an empty string when it is null.
            WestpowerBanner.UrlType.Referral -> {
                val code = banner.orderInList ?: ""
                val viewState = previousState.copy(openReferralDialog = CatalogScreen.ReferralDialogState(code, url))
                Pair(viewState, null)
            }
            else -> {
                val viewState = previousState.copy(openUrlEvent = SingleEvent(url))
                Pair(viewState, null)
            }
        }
    }

    private fun processBannersState(previousState: CatalogScreen.ViewState, action: BannersState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val bannersState = action.bannersState
        val viewState = when {
            bannersState.isInProgress -> previousState.copy(isBannersLoading = true)
            // An error raises a one-shot message and keeps the previously shown banners.
            bannersState.isError() -> {
                val error = bannersState.error as String?
                previousState.copy(
                    isBannersLoading = false,
                    operationErrorMessage = if (error != null) Oneshot(error) else null
                )
            }
            bannersState.isSuccess() -> {
                // Success with null data sets banners to null, so later banner clicks are ignored.
                val banners = (bannersState.data as List<WestpowerBanner>?)?.map { banner ->
                    BannerUi(
                        banner.id,
                        banner.name,
                        banner.imageUrl,
                        banner.urlType,
                        banner.url,
                        banner.code
                    )
                }
                previousState.copy(isBannersLoading = false, banners = banners)
            }
            else -> previousState
        }
        return Pair(viewState, null)
    }

    private fun processBarcodeSearchClicked(previousState: CatalogScreen.ViewState, action: BarcodeSearchClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(searchBarCodePermission = SingleEvent(true))
        return Pair(viewState, null)
    }

    /**
     * isGranted here carries the cameraPermissionRequested value read at denial time (see
     * createIntents). On the first denial the flag is only persisted. On every later denial,
     * isSearchCodePermissionDeniedAfterOnceChecked is raised instead.
     */
    private fun processCameraPermissionDenied(previousState: CatalogScreen.ViewState, action: CameraPermissionDenied): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        if (!action.isGranted) {
            val postCommand = command { permissionsPersistence.setCameraPermissionRequested(true) }
            return Pair(previousState, postCommand)
        }
        val viewState = previousState.copy(isSearchCodePermissionDeniedAfterOnceChecked = true)
        return Pair(viewState, null)
    }

    private fun processCameraPermissionDialogDismissed(previousState: CatalogScreen.ViewState, action: CameraPermissionDialogDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(isSearchCodePermissionDeniedAfterOnceChecked = false)
        return Pair(viewState, null)
    }

    private fun processCameraPermissionGranted(previousState: CatalogScreen.ViewState, action: CameraPermissionGranted): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(isSearchCodePermissionDeniedAfterOnceChecked = false)
        // push builds the navigation function now. It runs only when the command executes.
        val navigate = router.push(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.online))
        val postCommand = command { navigate() }
        return Pair(viewState, postCommand)
    }

    private fun processCategoryAllOpen(previousState: CatalogScreen.ViewState, action: CategoryAllOpen): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The analytics event is logged at reduce time, before the navigation command runs.
        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CATALOG)
        val navigate = router.push(SparRoute.ShopCategory)
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processCategoryAndPromoState(previousState: CatalogScreen.ViewState, action: CategoryAndPromoState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.state
        val content = state.data as CategoryAndPromoUi?
        val emptyError = CatalogScreen.ErrorState.EMPTY
        // While loading, the content and error are cleared. Success with null content falls to the
        // error branch. A missing error text there is replaced by a fixed resource string.
        val viewState = if (state.isInProgress) {
            previousState.copy(
                isLoading = true,
                isCategoriesVisible = false,
                isPromotionsVisible = false,
                errorState = emptyError,
                promotions = emptyList(),
                categoryState = null
            )
        } else if (state.isSuccess() && content != null) {
            val promotionList = content.promotions
            val categoryList = content.categories
            previousState.copy(
                isLoading = false,
                isCategoriesVisible = true,
                isPromotionsVisible = true,
                isGridListView = categoryList.isGridListView,
                categoryHeaderState = CatalogScreen.CategoryHeaderState(categoryList.isSwitcherVisible, categoryList.title),
                errorState = emptyError,
                promotions = promotionList.items,
                categoryState = CatalogScreen.CategoryState(categoryList.categories, categoryList.promo),
                isPromotionListExpanded = promotionList.isExpanded,
                promotionsTitle = promotionList.title
            )
        } else {
            val message = state.error as String? ?: resourceReader.getString(2131953589)
            previousState.copy(
                isLoading = false,
                isCategoriesVisible = false,
                isPromotionsVisible = false,
                errorState = CatalogScreen.ErrorState(true, message),
                promotions = emptyList(),
                categoryState = null
            )
        }
        return Pair(viewState, null)
    }

    private fun processCategoryViewTypeChange(previousState: CatalogScreen.ViewState, action: CategoryViewTypeChange): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The toggle lasts until the next successful category state, which sets the layout from
        // the model.
        val viewState = previousState.copy(isGridListView = !previousState.isGridListView)
        return Pair(viewState, null)
    }

    private fun processClearDeeplinks(previousState: CatalogScreen.ViewState, action: ClearDeeplinks): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val postCommand = command { deeplinksModel.clearDeeplink() }
        return Pair(previousState, postCommand)
    }

    private fun processCouponAddState(previousState: CatalogScreen.ViewState, action: CouponAddState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val couponState = action.couponState
        val viewState = if (couponState.isSuccess()) {
            val message = resourceReader.getFormattedString(2131952129, couponState.requireData())
            previousState.copy(
                couponOperationEvent = SingleEvent(CatalogScreen.CouponOperationSnabckbarState(true, message))
            )
        } else if (couponState.isError()) {
            val message = couponState.error as String? ?: ""
            previousState.copy(
                couponOperationEvent = SingleEvent(CatalogScreen.CouponOperationSnabckbarState(false, message))
            )
        } else {
            previousState
        }
        return Pair(viewState, null)
    }

    /**
     * Hides the age dialog but keeps its texts and target, unlike the HIDDEN resets used by the
     * dialog buttons.
     */
    private fun processDialogsDismissed(previousState: CatalogScreen.ViewState, action: DialogsDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(
            ageRestrictionDialogState = previousState.ageRestrictionDialogState.copy(isVisible = false),
            isUpdateProfileRequired = false
        )
        return Pair(viewState, null)
    }

    private fun processNewsErrorClear(previousState: CatalogScreen.ViewState, action: NewsErrorClear): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(operationErrorMessage = null)
        return Pair(viewState, null)
    }

    private fun processOpenCategory(previousState: CatalogScreen.ViewState, action: OpenCategory): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val categoryId = action.id
        val postCommand: Command<ScreenAction>? = when (action.targetContext) {
            CatalogScreenContext.SUBCATEGORY -> {
                val navigate = router.push(SparRoute.ShopSubCategory(categoryId))
                command { navigate() }
            }
            CatalogScreenContext.PROMOTION,
            CatalogScreenContext.PRODUCT -> {
                val fromPromotion = action.targetContext == CatalogScreenContext.PROMOTION
                val navigate = router.push(SparRoute.ShopProductList(categoryId, fromPromotion))
                command { navigate() }
            }
            CatalogScreenContext.NONE,
            CatalogScreenContext.ADD_PRODUCT -> null
        }
        // Categories without an age limit navigate regardless of the validation state. For NONE
        // and ADD_PRODUCT, postCommand is null, so nothing happens.
        if (!action.isAgeLimited) {
            return Pair(previousState, postCommand)
        }
        val dialogState = previousState.ageRestrictionDialogState
        // Branches on the declaration order of UserAgeValidationState, so reordering its entries
        // changes behaviour. With 0, navigation runs directly. With 1, a dialog opens without a
        // negative button and without storing the target. With 2 and 3, the confirm dialog opens
        // and stores screenContext and categoryId for the positive button.
        return when (previousState.userAgeValidationState.ordinal) {
            0 -> Pair(previousState, postCommand)
            1 -> {
                val viewState = previousState.copy(
                    ageRestrictionDialogState = dialogState.copy(
                        isVisible = true,
                        type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                        title = resourceReader.getString(2131952266),
                        message = resourceReader.getString(2131952264),
                        positiveButtonText = resourceReader.getString(2131952265)
                    )
                )
                Pair(viewState, null)
            }
            2, 3 -> {
                val type = AlcoholAgeRestrictionDialogState.Type.AgeRestriction
                val title = resourceReader.getString(2131952254)
                val message = resourceReader.getString(2131952251)
                val positiveButtonText = resourceReader.getString(2131952253)
                val negativeButtonText = resourceReader.getString(2131952252)
                val viewState = previousState.copy(
                    ageRestrictionDialogState = dialogState.copy(
                        isVisible = true,
                        type = type,
                        title = title,
                        message = message,
                        positiveButtonText = positiveButtonText,
                        negativeButtonText = negativeButtonText,
                        screenContext = action.targetContext,
                        categoryId = action.id
                    )
                )
                Pair(viewState, null)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun processOpenDelivery(previousState: CatalogScreen.ViewState, action: OpenDelivery): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.replace(SparRoute.Delivery)
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processOpenFavorite(previousState: CatalogScreen.ViewState, action: OpenFavorite): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.push(SparRoute.Favorite)
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processOpenOrdersHistory(previousState: CatalogScreen.ViewState, action: OpenOrdersHistory): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.push(SparRoute.ShopOrdersHistory)
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processOpenPromo(previousState: CatalogScreen.ViewState, action: OpenPromo): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The command emits an OpenCategory action for the subcategory screen with isAgeLimited
        // false, so it never shows the age dialog.
        val category = OpenCategory(action.id, CatalogScreenContext.SUBCATEGORY, false)
        return Pair(previousState, { Observable.just<ScreenAction>(category) })
    }

    private fun processOpenQuestionAction(previousState: CatalogScreen.ViewState, action: OpenQuestionAction): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.push(SparRoute.ShopHelp)
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processOpenSearch(previousState: CatalogScreen.ViewState, action: OpenSearch): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // router must be a ConductorAppRouter here. Any other implementation throws
        // ClassCastException.
        val conductorRouter = router as ConductorAppRouter
        // Returns to an already opened search screen instead of opening a new one
        val navigate = if (conductorRouter.contains(SparRoute.Search(null))) {
            conductorRouter.backTo(SparRoute.Search(null))
        } else {
            router.push(SparRoute.Search(null))
        }
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processOpenShoppingCart(previousState: CatalogScreen.ViewState, action: OpenShoppingCart): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.push(SparRoute.ShoppingCart(null))
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processProductDecrementEvent(previousState: CatalogScreen.ViewState, action: ProductDecrementEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val postCommand = command { shoppingCartModel.decrement(action.product) }
        return Pair(previousState, postCommand)
    }

    private fun processProductIncrementEvent(previousState: CatalogScreen.ViewState, action: ProductIncrementEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val postCommand = command { shoppingCartModel.increment(action.product) }
        return Pair(previousState, postCommand)
    }

    private fun processProductItemSelectedEvent(previousState: CatalogScreen.ViewState, action: ProductItemSelectedEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.push(SparRoute.ProductCard(action.productId, null))
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processRefresh(previousState: CatalogScreen.ViewState, action: Refresh): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val postCommand = command { catalogMainModel.refresh() }
        return Pair(previousState, postCommand)
    }

    private fun processShoppingCartLiveUpdated(previousState: CatalogScreen.ViewState, action: ShoppingCartLiveUpdated): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val postCommand = command { shoppingCartModel.applyLiveUpdate(action.shoppingCart) }
        return Pair(previousState, postCommand)
    }

    fun processDeeplinkEvent(previousState: CatalogScreen.ViewState, action: DeeplinkEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val deeplink = action.deeplink
        // Every deeplink except Promo is cleared here at reduce time, before its navigation
        // command runs. Promo stays set while OpenPromo is dispatched.
        if (deeplink !is Deeplink.OnlineShop.Promo) {
            deeplinksModel.clearDeeplink()
        }
        // Product and EvreVel replace the current route. Category, Search, Rating and
        // Orders.Pay push on top of it.
        return when (deeplink) {
            is Deeplink.OnlineShop.Product -> {
                val navigate = router.replace(SparRoute.ProductCard(null, deeplink.productId))
                Pair(previousState, command { navigate() })
            }
            is Deeplink.OnlineShop.Coupon ->
                Pair(previousState, command { shoppingCartModel.addCoupon(deeplink) })
            is Deeplink.OnlineShop.Category -> {
                val navigate = router.push(SparRoute.ShopProductList(deeplink.id, false))
                Pair(previousState, command { navigate() })
            }
            is Deeplink.OnlineShop.Search -> {
                val navigate = router.push(SparRoute.Search(deeplink.query))
                Pair(previousState, command { navigate() })
            }
            is Deeplink.OnlineShop.EvreVel -> {
                val navigate = router.replace(SparRoute.EvreVel(deeplink.id, null))
                Pair(previousState, command { navigate() })
            }
            is Deeplink.OnlineShop.Ad -> {
                val viewState = previousState.copy(currentAdDeepLinkId = deeplink.id)
                Pair(viewState, command { catalogMainModel.loadAd(deeplink.id) })
            }
            Deeplink.OnlineShop.Catalog -> Pair(previousState, null)
            Deeplink.OnlineShop.Rating -> {
                val navigate = router.push(SparRoute.ShopProductList(6, false))
                Pair(previousState, command { navigate() })
            }
            // Cart, Promo and Orders.List re-dispatch existing actions through the command, so
            // they take the same path as the matching user intents.
            Deeplink.OnlineShop.Cart ->
                Pair(previousState, { Observable.just<ScreenAction>(OpenShoppingCart) })
            is Deeplink.OnlineShop.Promo -> {
                val promo = OpenPromo(deeplink.promoId)
                Pair(previousState, { Observable.just<ScreenAction>(promo) })
            }
            Deeplink.OnlineShop.Orders.List ->
                Pair(previousState, { Observable.just<ScreenAction>(OpenOrdersHistory) })
            is Deeplink.OnlineShop.Orders.Pay -> {
                val navigate = router.push(SparRoute.PayOrderDetail(deeplink.id, false))
                Pair(previousState, command { navigate() })
            }
        }
    }

    /**
     * The toggled value is both applied to the state and persisted through profileModel.
     */
    fun processPromotionExpandedStateChanged(previousState: CatalogScreen.ViewState, action: PromotionExpandedStateChanged): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val isExpanded = !previousState.isPromotionListExpanded
        val viewState = previousState.copy(isPromotionListExpanded = isExpanded)
        val postCommand = command { profileModel.updatePromotionListExpandedState(isExpanded) }
        return Pair(viewState, postCommand)
    }

    fun processReferralCodeClicked(previousState: CatalogScreen.ViewState, action: ReferralCodeClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val referralCode = action.referralNumber
        val viewState = previousState.copy(copyReferralCodeEvent = SingleEvent(referralCode))
        return Pair(viewState, null)
    }

    fun processReferralDialogDismissed(previousState: CatalogScreen.ViewState, action: ReferralDialogDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(openReferralDialog = null)
        return Pair(viewState, null)
    }

    fun processReferralShareClicked(previousState: CatalogScreen.ViewState, action: ReferralShareClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val shareCode = action.shareCode
        val viewState = previousState.copy(
            openReferralDialog = null,
            shareReferralAction = SingleEvent(shareCode)
        )
        return Pair(viewState, null)
    }

    fun processRefreshShippingCart(previousState: CatalogScreen.ViewState, action: RefreshShippingCart): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // isLoading is set here and cleared later by a non-loading category state or by a cart
        // loading error.
        val viewState = previousState.copy(isLoading = true)
        val postCommand = command { shoppingCartModel.refresh() }
        return Pair(viewState, postCommand)
    }

    fun processSectionUnavailablePositiveButton(previousState: CatalogScreen.ViewState, action: SectionUnavailablePositiveButton): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        return Pair(viewState, null)
    }

    fun processShoppingCartItemsUpdateState(previousState: CatalogScreen.ViewState, action: ShoppingCartItemsUpdateState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The placeholder shows only while in progress. An error message is raised only when the
        // error is non-null, and the placeholder is hidden in every non-progress case.
        val itemsState = action.shoppingCartItemsCount
        val isInProgress = itemsState.isInProgress
        val error = itemsState.error
        val viewState = if (isInProgress) {
            previousState.copy(
                shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = true)
            )
        } else if (itemsState.isError() && error != null) {
            val shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = false)
            previousState.copy(
                operationErrorMessage = Oneshot(error),
                shoppingCartState = shoppingCartState
            )
        } else {
            previousState.copy(
                shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = false)
            )
        }
        return Pair(viewState, null)
    }

    fun processShoppingCartLoadingState(previousState: CatalogScreen.ViewState, action: ShoppingCartLoadingState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val loadingState = action.loadingState
        val isInProgress = loadingState.isInProgress
        // An error without a message yields ErrorState(false, null), the same as no error.
        // isLoading is forced to false only on error and otherwise kept. isShoppingCartLoaded is
        // true only while the state is success.
        val error = if (loadingState.isError()) loadingState.error as String? else null
        val errorState = CatalogScreen.ErrorState(error != null, error)
        val shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = isInProgress)
        val isLoaded = loadingState.isSuccess()
        val viewState = previousState.copy(
            isLoading = if (!loadingState.isError()) previousState.isLoading else false,
            shoppingCartState = shoppingCartState,
            shoppingCartErrorState = errorState,
            isShoppingCartLoaded = isLoaded
        )
        // A successful cart load pushes the refresh trigger. After the 2-second debounce, that
        // releases the age validation and category streams.
        val postCommand = if (loadingState.isSuccess()) command { inputRelay.accept(Unit) } else null
        return Pair(viewState, postCommand)
    }

    /**
     * Shown total = total minus discount, with a missing amount counting as zero. For example,
     * 1000.00 − 150.00 gives 850.00, formatted with optionalDecimalFormat.
     */
    fun processShoppingCartUpdated(previousState: CatalogScreen.ViewState, action: ShoppingCartUpdated): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val cart = action.shoppingCart
        val totalPrice = cart.totalPrice?.amount ?: BigDecimal.ZERO
        val discountTotalPrice = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
        val actualTotalPrice = optionalDecimalFormat.format(totalPrice.subtract(discountTotalPrice))
        val shoppingCartState = previousState.shoppingCartState.copy(totalPrice = actualTotalPrice)
        val shippingType = cart.shippingMethod?.type
        // Courier and express show the short address, and pickup shows the shop name. When no name
        // is available, a fixed resource string is used.
        val shippingName = when (shippingType) {
            null -> null
            ShippingMethodType.EXPRESS,
            ShippingMethodType.COURIER -> cart.shippingAddress?.shortAddress
            ShippingMethodType.SELF -> cart.deliveryShop?.name
            ShippingMethodType.NONE -> null
        }
        val shippingTitle = cart.shippingMethod?.name ?: resourceReader.getString(2131952131)
        val shippingMethodState = CatalogScreen.ShippingMethodStateUi(
            shippingName ?: resourceReader.getString(2131952127),
            shippingTitle
        )
        val viewState = previousState.copy(
            shoppingCartState = shoppingCartState,
            shippingMethodState = shippingMethodState
        )
        // Redirects to Delivery only when all of these hold: it is not a one-time change, a
        // courier order has no address or a pickup order has no shop, and the current route path
        // is exactly "/authorized/tabs". EXPRESS without an address never redirects. The redirect
        // path skips the refresh trigger below.
        val isCourierWithoutAddress = shippingType == ShippingMethodType.COURIER && cart.shippingAddress == null
        val isSelfWithoutShop = shippingType == ShippingMethodType.SELF && cart.deliveryShop == null
        // Same cast as in processOpenSearch: the router must be a ConductorAppRouter.
        val isOnTabs = (router as ConductorAppRouter).currentRoutePath() == "/authorized/tabs"
        if (!action.isOneTimeChange && (isCourierWithoutAddress || isSelfWithoutShop) && isOnTabs) {
            val postCommand = command { router.replace(SparRoute.Delivery)() }
            return Pair(viewState, postCommand)
        }
        // The refresh trigger fires only when the shipping method state differs from the previous
        // one by equals. Repeated identical cart updates therefore do not reload categories.
        val postCommand = command {
            if (previousState.shippingMethodState != shippingMethodState) {
                inputRelay.accept(Unit)
            }
        }
        return Pair(viewState, postCommand)
    }

    fun processSyncProducts(previousState: CatalogScreen.ViewState, action: SyncProducts): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val postCommand = command { shoppingCartModel.syncProducts() }
        return Pair(previousState, postCommand)
    }

    /**
     * An error is shown as a one-shot message. Success fires the refresh trigger so age validation
     * is re-evaluated with the updated profile. Other states are ignored.
     */
    fun processUpdateProfileState(previousState: CatalogScreen.ViewState, action: UpdateProfileState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val updateProfileResult = action.updateProfileResult
        if (updateProfileResult.isError()) {
            val viewState = previousState.copy(operationErrorMessage = Oneshot(updateProfileResult.error))
            return Pair(viewState, null)
        }
        if (updateProfileResult.isSuccess()) {
            val postCommand = command { inputRelay.accept(Unit) }
            return Pair(previousState, postCommand)
        }
        return Pair(previousState, null)
    }

    fun processUpdateTitleWelcomeLoader(previousState: CatalogScreen.ViewState, action: UpdateTitleWelcomeLoader): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val userName = action.userName
        // A null or blank first name falls back to the same default title the initial state uses.
        val title = if (userName != null && !userName.isBlank()) {
            resourceReader.getFormattedString(2131953630, action.userName)
        } else {
            resourceReader.getString(2131953627)
        }
        val viewState = previousState.copy(
            welcomeLoader = previousState.welcomeLoader.copy(name = title)
        )
        return Pair(viewState, null)
    }

    fun processUserAgeDialogConfirmed(previousState: CatalogScreen.ViewState, action: UserAgeDialogConfirmed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Nothing happens when there is no profile. Otherwise the confirmed date replaces the
        // birthday before the update is sent.
        val profile = action.profile?.copy(birthday = action.dateOfBirth)
        if (profile != null) {
            val viewState = previousState.copy(isUpdateProfileRequired = false)
            val postCommand = command { profileModel.updateProfile(profile) }
            return Pair(viewState, postCommand)
        }
        return Pair(previousState, null)
    }

    fun processUserAgeValidationStateChanged(previousState: CatalogScreen.ViewState, action: UserAgeValidationStateChanged): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val validationState = action.userAgeValidationState
        // Only ProfileBirthdayUpdateRequired raises isUpdateProfileRequired. Other states leave it
        // as it was. It is cleared by DialogsDismissed and by age confirmation.
        val viewState = if (validationState == UserAgeValidationState.ProfileBirthdayUpdateRequired) {
            previousState.copy(
                userAgeValidationState = validationState,
                isUpdateProfileRequired = true
            )
        } else {
            previousState.copy(userAgeValidationState = validationState)
        }
        return Pair(viewState, null)
    }
}
