/*
 * Drives the online shop catalog home screen as a model–view–intent loop. getIntents turns model
 * streams and view events into ScreenAction values, and reduce maps each action and the current
 * ViewState to a new state copy plus an optional command. Handlers never mutate state; they copy
 * it, and one-shot UI events such as URLs, snackbars, clipboard copies and shares are wrapped in
 * SingleEvent or Oneshot. Navigation is prepared with router.push inside reduce but invoked only
 * when the returned command runs. Some commands simply yield another action, such as OpenCategory,
 * OpenShoppingCart or OpenOrdersHistory, which reduce also handles. Values that must outlive one
 * action, like the age dialog target or a pending ad deeplink id, are kept in the ViewState.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.fixedDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionListUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformer

/**
 * Only the schedulers go to the base presenter. Every other dependency is a public property, so
 * commands built with this presenter as an argument can reach them.
 */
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
     * Starting state: the main loader is on, the cart total text is "0", no dialog or event is
     * pending, and the age check reads Minor until the validation stream in getIntents emits. The
     * welcome loader starts with the same default title string that
     * processUpdateTitleWelcomeLoader falls back to when the profile has no usable first name.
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

    /**
     * Builds one stream per source and returns them as a list. Model streams come first and view
     * events follow, each wrapped by intent and mapped to its action. Nothing subscribes here; the
     * list is handed back as it is.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        val profileModelImpl = profileModel as ProfileModelImpl
        val catalogModel = catalogMainModel as CatalogMainModelImpl
        val cartModel = shoppingCartModel as ShoppingCartCatalogModelImpl
        // Only successful profile loads pass; loading and error states are filtered out. Every
        // consumer below therefore sees a plain Profile and stays silent until the first load
        // succeeds, including the age confirmation intent that reads it with withLatestFrom.
        val profile = profileModelImpl
            .profileState
            .filter { it.isContent }
            .map { it.requireContent() }

        // combineLatest waits until the profile, the majority flag and the age verification flag
        // have each emitted, then transforms every new combination. An error in any of the three
        // is replaced by a single Minor state, after which this stream ends, because onErrorReturn
        // completes it. The fetch of the verification flag is attached through mergeWithAction.
        val userAgeValidation = Observables
            .combineLatest(
                profile,
                profileModelImpl.userMajorityState,
                profileModelImpl.userPassedAgeVerificationState
            ) { userProfile, majority, passedAgeVerification ->
                userProfileAndMajorityToUiTransformer.transform(userProfile, majority, passedAgeVerification)
            }
            .map<ScreenAction> { UserAgeValidationStateChanged(it) }
            .onErrorReturn { UserAgeValidationStateChanged(UserAgeValidationState.Minor) }
            .mergeWithAction { profileModelImpl.fetchUserPassedAgeVerificationState() }

        // Each profile's first name becomes the welcome title. A null name and an error both end
        // up as the default title in processUpdateTitleWelcomeLoader, and after an error this
        // stream ends.
        val welcomeTitle = profile
            .map<ScreenAction> { UpdateTitleWelcomeLoader(it.firstName) }
            .onErrorReturn { UpdateTitleWelcomeLoader(null) }

        // Save states are passed on unmapped; processUpdateProfileState maps the error to text
        // itself.
        val profileUpdates = profileModelImpl
            .updateProfileState
            .map { UpdateProfileState(it) }

        // Live cart updates are forwarded whole, and their handler changes no state but hands the
        // action to a command.
        val shoppingCartLiveUpdates = cartModel
            .shoppingCartUpdates
            .map { ShoppingCartLiveUpdated(it) }

        // Errors are mapped to message text here, which is why processBannersState can cast the
        // error to String. The banner fetch is scheduled through mergeWithAction alongside the
        // stream.
        val banners = catalogModel
            .bannersChanges
            .map { BannersState(it.mapErrorMessage(resourceReader)) }
            .mergeWithAction { catalogModel.scheduleRequest(CatalogRequest.FetchBanners) }

        // Recomputes the promotion UI whenever either the cart or the categories emit. It waits
        // until both have emitted at least once.
        val categoryAndPromo = Observables
            .combineLatest(cartModel.shoppingCartChanges, catalogModel.categoryAndPromoChanges)
            .map<ScreenAction> { (cart, categoryStates) ->
                val categories = categoryStates.mapErrorMessage(resourceReader)
                // Content stays null while categories are loading or have failed. Otherwise the
                // category list is kept as is and the promotions are rebuilt with the current cart
                // items, so a cart change alone also produces a new promotion list.
                val content = categories.content?.let { categoryAndPromo ->
                    val promotionList = categoryAndPromo.promotionList
                    CategoryAndPromoUi(
                        categoryAndPromo.categoryList,
                        MainPromotionListUi(
                            promotionList.isExpanded,
                            promotionList.title,
                            promotionToUiTransformer(cart.items, promotionList.promotions)
                        )
                    )
                }
                // The loading flag and mapped error are carried over unchanged; only the content
                // is swapped for the UI model, which processCategoryAndPromoState casts back to
                // CategoryAndPromoUi.
                CategoryAndPromoState(
                    LceStateGeneric(categories.isLoading, content, categories.error)
                )
            }
            // Loads the categories and the cart when the screen subscribes.
            .mergeWithAction { Refresh }

        // Each emission of the start relay, whatever its value, becomes the same SyncProducts
        // action.
        val syncProducts = cartModel
            .cartItemsStartRelay
            .map { SyncProducts }

        // Loading states are forwarded unmapped; processShoppingCartLoadingState maps the error
        // itself.
        val shoppingCartLoading = cartModel
            .loadingChanges
            .map { ShoppingCartLoadingState(it) }

        // Item update states are forwarded unmapped; processShoppingCartItemsUpdateState maps the
        // error itself.
        val shoppingCartItemsUpdate = cartModel
            .cartItemsUpdateChanges
            .map { ShoppingCartItemsUpdateState(it) }

        // Responses without a coupon state are skipped. distinctUntilChanged drops a coupon state
        // equal to the one before it, so one result does not raise a second snackbar. The
        // comparison runs on the unmapped states, before the error mapping.
        val couponAdd = cartModel
            .responses
            .filter { it.couponState != null }
            .map { it.couponState!! }
            .distinctUntilChanged()
            .map { CouponAddState(it.mapErrorMessage(resourceReader)) }

        // Only the last cart change in any 1.5-second quiet window reaches the reducer, together
        // with whether the delivery address screen has already been opened once.
        val shoppingCartUpdates = cartModel
            .shoppingCartChanges
            .debounce(1500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(catalogModel.deliveryInitialRequestChanges) { cart, isDeliveryRequested ->
                ShoppingCartUpdated(cart, isDeliveryRequested)
            }

        // Only online shop deeplinks pass ofType; any other deeplink kind is dropped here and
        // never reaches processDeeplinkEvent.
        val deeplinks = deeplinksModel
            .observeDebouncedDeeplink()
            .map { it.deeplink }
            .ofType(Deeplink.OnlineShop::class.java)
            .map { DeeplinkEvent(it) }

        // Ad errors are mapped to message text here, which processAdState then casts to String.
        val ads = catalogModel
            .adChanges
            .map { AdState(it.mapErrorMessage(resourceReader)) }

        // Intents combined with withLatestFrom drop their events until the other source has
        // emitted once. Age confirmation is ignored before the first successful profile.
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
            ads,
            intent { it.adsDialogDismissed() }.map { AdsDialogDismissed },
            intent { it.adsDialogRetryClicks() }.map { AdsDialogRetry },
            intent { it.ageVerificationDialogNegativeClicks() }.map { AgeVerificationDialogNegativeButton },
            intent { it.ageVerificationDialogPositiveClicks() }.map { AgeVerificationDialogPositiveButton },
            intent { it.back() }.map { BackPressed },
            intent { it.bannerClicks() }.map { BannerClicked(it) },
            intent { it.barcodeSearchClicks() }.map { BarcodeSearchClicked },
            intent { it.cameraPermissionDialogDismissed() }.map { CameraPermissionDialogDismissed },
            intent { it.cameraPermissionGranted() }.map { CameraPermissionGranted },
            intent { it.categoryAllClicks() }.map { CategoryAllOpen },
            intent { it.categoryViewTypeChanges() }.map { CategoryViewTypeChange },
            intent { it.dialogsDismissed() }.map { DialogsDismissed },
            intent { it.newsErrorClearClicks() }.map { NewsErrorClear },
            intent { it.categoryClicks() }.map { OpenCategory(it.id, it.context, it.isAlcohol) },
            intent { it.promotionCategoryClicks() }.map { OpenCategory(it.id, it.context, it.isAlcohol) },
            intent { it.deliveryClicks() }.map { OpenDelivery },
            intent { it.favoriteClicks() }.map { OpenFavorite },
            intent { it.ordersHistoryClicks() }.map { OpenOrdersHistory },
            intent { it.questionClicks() }.map { OpenQuestionAction },
            intent { it.searchClicks() }.map { OpenSearch },
            intent { it.shoppingCartClicks() }.map { OpenShoppingCart },
            intent { it.userAgeConfirmed() }
                .withLatestFrom(profile) { birthday, userProfile -> UserAgeDialogConfirmed(userProfile, birthday) },
            intent { it.productDecrementClicks() }.map { ProductDecrementEvent(it) },
            intent { it.productIncrementClicks() }.map { ProductIncrementEvent(it) },
            intent { it.cameraPermissionDenied() }
                .withLatestFrom((permissionsPersistence as PermissionsPersistenceImpl).permissionStream) { _, asked ->
                    CameraPermissionDenied(asked)
                },
            intent { it.productClicks() }.map { ProductItemSelectedEvent(it) },
            intent { it.promotionExpandedStateChanges() }.map { PromotionExpandedStateChanged },
            intent { it.referralCodeClicks() }.map { ReferralCodeClicked(it) },
            intent { it.referralDialogDismissed() }.map { ReferralDialogDismissed },
            intent { it.referralShareClicks() }.map { ReferralShareClicked(it) },
            intent { it.refreshClicks() }.map { Refresh },
            intent { it.refreshShippingCartClicks() }.map { RefreshShippingCart },
            intent { it.sectionUnavailablePositiveClicks() }.map { SectionUnavailablePositiveButton }
        )
    }

    /**
     * Dispatches by action type. Each handler returns the new state and an optional command, where
     * null means nothing further runs for that action. The when has no else branch, so each new
     * ScreenAction subtype needs its own branch here before the code compiles.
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
        val advertisement = action.state
        // Content is checked before loading and error, so a state carrying content is shown as
        // content even if another flag is also set.
        val viewState = when {
            advertisement.isContent -> {
                val data = advertisement.requireContent() as Ad
                // A missing title becomes an empty string; the id, description and image URL pass
                // through as they are.
                previousState.copy(
                    currentAdDialogueState = AdsBottomSheetDialog.AdsState.Content(
                        data.id,
                        data.title ?: "",
                        data.description,
                        data.imageUrl
                    )
                )
            }
            // Loading replaces any earlier content or error with the loading dialog state.
            advertisement.isLoading ->
                previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Loading)
            advertisement.isError ->
                previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Error(advertisement.error as String?))
            else ->
                previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Empty)
        }
        return Pair(viewState, null)
    }

    private fun processAdsDialogDismissed(previousState: CatalogScreen.ViewState, action: AdsDialogDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Dismissal resets the dialog to Empty but keeps currentAdDeepLinkId, so a later retry
        // still targets the same ad.
        val viewState = previousState.copy(currentAdDialogueState = AdsBottomSheetDialog.AdsState.Empty)
        return Pair(viewState, null)
    }

    private fun processAdsDialogRetry(previousState: CatalogScreen.ViewState, action: AdsDialogRetry): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The id is written only by the Ad branch of processDeeplinkEvent. Before any ad deeplink
        // it is null, and a retry click then leaves state unchanged and runs nothing.
        val currentAdDeepLinkId = previousState.currentAdDeepLinkId
        return if (currentAdDeepLinkId != null) {
            Pair(previousState, AdsDialogRetryCommand(this, currentAdDeepLinkId))
        } else {
            Pair(previousState, null)
        }
    }

    private fun processAgeVerificationDialogNegativeButton(previousState: CatalogScreen.ViewState, action: AgeVerificationDialogNegativeButton): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // A full reset to HIDDEN also drops the stored category context and id, unlike
        // processDialogsDismissed, which only hides the dialog.
        val viewState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        return Pair(viewState, AgeVerificationDialogNegativeButtonCommand(this))
    }

    /**
     * Reads the category id from previousState, because the new state has already been reset to
     * HIDDEN. The id is set only by processOpenCategory's confirm-dialog branch.
     */
    private fun processAgeVerificationDialogPositiveButton(previousState: CatalogScreen.ViewState, action: AgeVerificationDialogPositiveButton): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        return Pair(viewState, AgeVerificationDialogPositiveButtonCommand(this, previousState))
    }

    private fun processBackPressed(previousState: CatalogScreen.ViewState, action: BackPressed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The state is left as it is; only the command reacts to the back press.
        return Pair(previousState, BackPressedCommand(this))
    }

    private fun processBannerClicked(previousState: CatalogScreen.ViewState, action: BannerClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The banner is looked up by id in the banners currently held in state. If that list is
        // null or no banner matches, the click is ignored.
        val banner = previousState.banners?.firstOrNull { it.id == action.bannerId }
            ?: return Pair(previousState, null)
        // A banner without a URL is ignored for every URL type, so no dialog or event is raised
        // for it.
        val url = banner.url ?: return Pair(previousState, null)
        return when (banner.urlType) {
            // Internal URLs go to a command and the state does not change.
            WestpowerBanner.UrlType.Internal ->
                Pair(previousState, BannerClickedCommand(this, url))
            // The referral dialog code comes from the banner code, or an empty string when it is null.
            WestpowerBanner.UrlType.Referral -> {
                val code = banner.code ?: ""
                // The referral dialog is opened through state and stays open until a dismissal or
                // a share clears it.
                val viewState = previousState.copy(openReferralDialog = CatalogScreen.ReferralDialogState(code, url))
                Pair(viewState, null)
            }
            else -> {
                // Any other URL type becomes a one-shot open-URL event for the view to handle
                // once.
                val viewState = previousState.copy(openUrlEvent = SingleEvent(url))
                Pair(viewState, null)
            }
        }
    }

    private fun processBannersState(previousState: CatalogScreen.ViewState, action: BannersState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val bannersState = action.state
        val viewState = when {
            // Loading only raises the flag and keeps the banners already shown, so a refetch does
            // not empty the list.
            bannersState.isLoading -> previousState.copy(isBannersLoading = true)
            // An error leaves the banner list unchanged and shows the message once; with a null
            // message only the loading flag is lowered.
            bannersState.isError -> {
                val error = bannersState.error as String?
                previousState.copy(
                    isBannersLoading = false,
                    operationErrorMessage = if (error != null) Oneshot(error) else null
                )
            }
            else -> {
                // The remaining case replaces the list. Null content sets banners to null, which
                // turns later banner clicks into no-ops.
                @Suppress("UNCHECKED_CAST")
                val banners = (bannersState.content as List<WestpowerBanner>?)?.map { banner ->
                    BannerUi(
                        banner.id,
                        banner.name,
                        banner.imageUrl,
                        banner.urlType,
                        banner.url,
                        banner.code
                    )
                }
                // Each WestpowerBanner is copied field by field into a BannerUi, keeping the URL
                // type, URL and code that processBannerClicked needs.
                previousState.copy(isBannersLoading = false, banners = banners)
            }
        }
        return Pair(viewState, null)
    }

    private fun processBarcodeSearchClicked(previousState: CatalogScreen.ViewState, action: BarcodeSearchClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Only raises a one-shot event; the barcode screen is opened later, by
        // processCameraPermissionGranted.
        val viewState = previousState.copy(searchBarCodePermission = SingleEvent(true))
        return Pair(viewState, null)
    }

    /**
     * isCameraPermissionAsked carries the persisted flag read at denial time (see getIntents). On
     * the first denial the flag is only persisted. On every later denial,
     * isSearchCodePermissionDeniedAfterOnceChecked is raised instead.
     */
    private fun processCameraPermissionDenied(previousState: CatalogScreen.ViewState, action: CameraPermissionDenied): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        if (!action.isCameraPermissionAsked) {
            return Pair(previousState, CameraPermissionDeniedCommand(this))
        }
        // No command here: a repeated denial only raises the flag for the view.
        val viewState = previousState.copy(isSearchCodePermissionDeniedAfterOnceChecked = true)
        return Pair(viewState, null)
    }

    private fun processCameraPermissionDialogDismissed(previousState: CatalogScreen.ViewState, action: CameraPermissionDialogDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Closing the permission dialog lowers the flag raised by a repeated denial.
        val viewState = previousState.copy(isSearchCodePermissionDeniedAfterOnceChecked = false)
        return Pair(viewState, null)
    }

    private fun processCameraPermissionGranted(previousState: CatalogScreen.ViewState, action: CameraPermissionGranted): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val viewState = previousState.copy(isSearchCodePermissionDeniedAfterOnceChecked = false)
        // router.push is called during reduce but only returns the navigation. The command invokes
        // it, so the screen changes when the command runs, not while the state is reduced.
        val navigate = router.push(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.online))
        val postCommand = command { navigate() }
        return Pair(viewState, postCommand)
    }

    private fun processCategoryAllOpen(previousState: CatalogScreen.ViewState, action: CategoryAllOpen): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The analytics event is logged inside reduce itself, before the navigation command runs.
        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CATALOG)
        val navigate = router.push(SparRoute.ShopCategory)
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processCategoryAndPromoState(previousState: CatalogScreen.ViewState, action: CategoryAndPromoState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.state
        // Casts back to the UI model built in the categoryAndPromo stream of getIntents.
        val content = state.content as CategoryAndPromoUi?
        val emptyError = CatalogScreen.ErrorState.EMPTY
        // Loading hides categories and promotions and empties their data, while the view type,
        // header and expansion flag keep their previous values.
        val viewState = if (state.isLoading) {
            previousState.copy(
                isLoading = true,
                isCategoriesVisible = false,
                isPromotionsVisible = false,
                errorState = emptyError,
                promotions = emptyList(),
                categoryState = null
            )
        } else if (!state.isError && content != null) {
            val promotionList = content.promotionList
            val categoryList = content.categoryList
            previousState.copy(
                isLoading = false,
                isCategoriesVisible = true,
                isPromotionsVisible = true,
                isGridListView = categoryList.isGridListView,
                categoryHeaderState = CatalogScreen.CategoryHeaderState(categoryList.isSwitcherVisible, categoryList.title),
                errorState = emptyError,
                promotions = promotionList.promotions,
                categoryState = CatalogScreen.CategoryState(categoryList.categories, categoryList.promo),
                isPromotionListExpanded = promotionList.isExpanded,
                promotionsTitle = promotionList.title
            )
        } else {
            // The mapped error text is used when present, otherwise a fixed string resource. This
            // branch also covers a state with neither loading, error nor content, which shows that
            // fallback message.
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
        // The view type is toggled in state only; no command stores the choice.
        val viewState = previousState.copy(isGridListView = !previousState.isGridListView)
        return Pair(viewState, null)
    }

    private fun processClearDeeplinks(previousState: CatalogScreen.ViewState, action: ClearDeeplinks): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // ClearDeeplinks is produced by commands, not by any view intent in getIntents; its own
        // command does the clearing.
        return Pair(previousState, ClearDeeplinksCommand(this))
    }

    private fun processCouponAddState(previousState: CatalogScreen.ViewState, action: CouponAddState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val couponState = action.state
        // On success the content is cast to String and inserted into a formatted string resource
        // for a positive snackbar.
        val viewState = if (couponState.isContent) {
            val message = resourceReader.getFormattedString(2131952129, couponState.requireContent() as String)
            previousState.copy(
                couponOperationEvent = SingleEvent(CatalogScreen.CouponOperationSnabckbarState(true, message))
            )
        } else if (couponState.isError) {
            // A coupon error without a message still shows a failed snackbar, with empty text.
            val message = couponState.error as String? ?: ""
            previousState.copy(
                couponOperationEvent = SingleEvent(CatalogScreen.CouponOperationSnabckbarState(false, message))
            )
        } else {
            // Any other coupon state, such as loading, leaves the state as it was.
            previousState
        }
        return Pair(viewState, null)
    }

    private fun processDialogsDismissed(previousState: CatalogScreen.ViewState, action: DialogsDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Only hides the age dialog; its type, texts, context and item id stay in state. It also
        // drops a pending profile update request.
        val viewState = previousState.copy(
            ageRestrictionDialogState = previousState.ageRestrictionDialogState.copy(isVisible = false),
            isUpdateProfileRequired = false
        )
        return Pair(viewState, null)
    }

    private fun processNewsErrorClear(previousState: CatalogScreen.ViewState, action: NewsErrorClear): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Clears operationErrorMessage, the field that banner, cart item and profile errors also
        // write to.
        val viewState = previousState.copy(operationErrorMessage = null)
        return Pair(viewState, null)
    }

    private fun processOpenCategory(previousState: CatalogScreen.ViewState, action: OpenCategory): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val categoryId = action.id
        // The navigation command is built first for every action, then either returned directly or
        // held back by the age check below.
        val postCommand: Command<ScreenAction>? = when (action.context) {
            CatalogScreenContext.SUBCATEGORY -> {
                val navigate = router.push(SparRoute.ShopSubCategory(categoryId))
                command { navigate() }
            }
            // Promotion and product contexts both open the product list, with a flag for a
            // promotion click. Example: OpenCategory(42, PROMOTION, false) pushes
            // ShopProductList(42, true) and returns that command at once.
            CatalogScreenContext.PROMOTION,
            CatalogScreenContext.PRODUCT -> {
                val fromPromotion = action.context == CatalogScreenContext.PROMOTION
                val navigate = router.push(SparRoute.ShopProductList(categoryId, fromPromotion))
                command { navigate() }
            }
            // These contexts produce no command, so such a click navigates nowhere, even when the
            // age check lets it through.
            CatalogScreenContext.NONE,
            CatalogScreenContext.ADD_PRODUCT -> null
        }
        // Non-alcohol categories skip the age check entirely.
        if (!action.isAlcohol) {
            return Pair(previousState, postCommand)
        }
        val dialogState = previousState.ageRestrictionDialogState
        // Branches on the ordinal of userAgeValidationState. Ordinal 0 navigates like a
        // non-alcohol click. Ordinal 1 shows a dialog with the first set of string resources and
        // no command. Ordinals 2 and 3 show a dialog with both buttons and remember context and id
        // for the positive button.
        return when (previousState.userAgeValidationState.ordinal) {
            0 -> Pair(previousState, postCommand)
            1 -> {
                // Only visibility, type, title, message and positive text change. The negative
                // text, context and item id keep whatever the previous dialog state held.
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
                // The stored context and id are what processAgeVerificationDialogPositiveButton
                // reads back from the previous state.
                val viewState = previousState.copy(
                    ageRestrictionDialogState = dialogState.copy(
                        isVisible = true,
                        type = type,
                        title = title,
                        message = message,
                        positiveButtonText = positiveButtonText,
                        negativeButtonText = negativeButtonText,
                        context = action.context,
                        itemId = action.id
                    )
                )
                // The navigation built above is dropped here; it is not run until the dialog is
                // answered.
                Pair(viewState, null)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun processOpenDelivery(previousState: CatalogScreen.ViewState, action: OpenDelivery): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.push(SparRoute.Delivery)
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
        // The command emits an OpenCategory action for the subcategory screen with isAlcohol
        // false, so it never shows the age dialog.
        val category = OpenCategory(action.promoId, CatalogScreenContext.SUBCATEGORY, false)
        // The command is a lambda that only yields the prepared action; it does not navigate
        // itself.
        return Pair(previousState, { category })
    }

    private fun processOpenQuestionAction(previousState: CatalogScreen.ViewState, action: OpenQuestionAction): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigate = router.push(SparRoute.ShopHelp)
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processOpenSearch(previousState: CatalogScreen.ViewState, action: OpenSearch): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Opens search with no query; the Search deeplink passes its own query to the same route.
        return Pair(previousState, OpenSearchCommand(router.push(SparRoute.Search(null))))
    }

    private fun processOpenShoppingCart(previousState: CatalogScreen.ViewState, action: OpenShoppingCart): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Opens the cart with a null argument; the Cart deeplink reaches this same handler through
        // OpenShoppingCart.
        val navigate = router.push(SparRoute.ShoppingCart(null))
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processProductDecrementEvent(previousState: CatalogScreen.ViewState, action: ProductDecrementEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Product changes go to commands with the full event; the state is not changed before the
        // command runs.
        return Pair(previousState, ProductDecrementCommand(this, action))
    }

    private fun processProductIncrementEvent(previousState: CatalogScreen.ViewState, action: ProductIncrementEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        return Pair(previousState, ProductIncrementCommand(this, action))
    }

    private fun processProductItemSelectedEvent(previousState: CatalogScreen.ViewState, action: ProductItemSelectedEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Opens the card from the selected product object with a null second argument, whereas the
        // Product deeplink passes null and an id instead.
        val navigate = router.push(SparRoute.ProductCard(action.product, null))
        val postCommand = command { navigate() }
        return Pair(previousState, postCommand)
    }

    private fun processRefresh(previousState: CatalogScreen.ViewState, action: Refresh): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Refresh also arrives once when the categoryAndPromo stream is subscribed, and on every
        // refresh click.
        return Pair(previousState, RefreshCommand(this))
    }

    private fun processShoppingCartLiveUpdated(previousState: CatalogScreen.ViewState, action: ShoppingCartLiveUpdated): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The state stays as it is; only the command reacts to live cart updates.
        return Pair(previousState, ShoppingCartLiveUpdatedCommand(this, action))
    }

    fun processDeeplinkEvent(previousState: CatalogScreen.ViewState, action: DeeplinkEvent): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Navigating deeplinks run their route and then yield ClearDeeplinks, so the deeplink is
        // cleared only once it has been acted on. Product, Category, Search, EvreVel, Rating and
        // Orders.Pay push on top of the current route.
        return when (val deeplink = action.deeplink) {
            is Deeplink.OnlineShop.Product ->
                Pair(previousState, DeeplinkEventCommand1(router.push(SparRoute.ProductCard(null, deeplink.productId))))
            is Deeplink.OnlineShop.Coupon ->
                Pair(previousState, DeeplinkEventDefaultCommand1(this, action))
            is Deeplink.OnlineShop.Category ->
                Pair(previousState, DeeplinkEventCommand4(router.push(SparRoute.ShopProductList(deeplink.id, false))))
            is Deeplink.OnlineShop.Search ->
                Pair(previousState, DeeplinkEventCommand4(router.push(SparRoute.Search(deeplink.query))))
            is Deeplink.OnlineShop.EvreVel ->
                Pair(previousState, DeeplinkEventCommand1(router.push(SparRoute.EvreVel(deeplink.id, null))))
            is Deeplink.OnlineShop.Ad -> {
                // The ad id is stored so that processAdsDialogRetry can retry the same ad after a
                // failed load.
                val viewState = previousState.copy(currentAdDeepLinkId = deeplink.id)
                Pair(viewState, DeeplinkEventDefaultCommand2(this, action))
            }
            // Catalog deeplinks need nothing here: no state change and no command.
            Deeplink.OnlineShop.Catalog -> Pair(previousState, null)
            // Rating opens a product list with a fixed category id and the promotion flag set to
            // false.
            Deeplink.OnlineShop.Rating ->
                Pair(previousState, DeeplinkEventCommand4(router.push(SparRoute.ShopProductList(6, false))))
            // Cart yields the same OpenShoppingCart action that a cart click maps to in
            // getIntents.
            Deeplink.OnlineShop.Cart ->
                Pair(previousState, { OpenShoppingCart })
            is Deeplink.OnlineShop.Promo -> {
                // Promo builds OpenPromo, the only place this file creates one; processOpenPromo
                // then turns it into a subcategory OpenCategory.
                val promo = OpenPromo(deeplink.promoId)
                Pair(previousState, { promo })
            }
            // Orders list yields the same OpenOrdersHistory action as the orders history click.
            Deeplink.OnlineShop.Orders.List ->
                Pair(previousState, { OpenOrdersHistory })
            is Deeplink.OnlineShop.Orders.Pay ->
                Pair(previousState, DeeplinkEventCommand4(router.push(SparRoute.PayOrderDetail(deeplink.id, false))))
        }
    }

    /**
     * The toggled value is applied to the state and stored through the catalog model.
     */
    fun processPromotionExpandedStateChanged(previousState: CatalogScreen.ViewState, action: PromotionExpandedStateChanged): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The new value is derived from the state, not from the view event, so two quick taps flip
        // it twice and end where they started.
        val isExpanded = !previousState.isPromotionListExpanded
        val viewState = previousState.copy(isPromotionListExpanded = isExpanded)
        return Pair(viewState, PromotionExpandedStateChangedCommand(this, isExpanded))
    }
    fun processReferralCodeClicked(previousState: CatalogScreen.ViewState, action: ReferralCodeClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val referralCode = action.code
        // The code goes to the view as a one-shot copy event; the referral dialog stays open.
        val viewState = previousState.copy(copyReferralCodeEvent = SingleEvent(referralCode))
        return Pair(viewState, null)
    }

    fun processReferralDialogDismissed(previousState: CatalogScreen.ViewState, action: ReferralDialogDismissed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Only closes the referral dialog; no event is emitted.
        val viewState = previousState.copy(openReferralDialog = null)
        return Pair(viewState, null)
    }

    fun processReferralShareClicked(previousState: CatalogScreen.ViewState, action: ReferralShareClicked): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val shareCode = action.link
        // Sharing closes the dialog and emits the link once, not the referral code.
        val viewState = previousState.copy(
            openReferralDialog = null,
            shareReferralAction = SingleEvent(shareCode)
        )
        return Pair(viewState, null)
    }

    fun processRefreshShippingCart(previousState: CatalogScreen.ViewState, action: RefreshShippingCart): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The main loader is switched on before the command starts.
        // processShoppingCartLoadingState switches it off only when the cart load reports an
        // error.
        val viewState = previousState.copy(isLoading = true)
        return Pair(viewState, RefreshShippingCartCommand(this))
    }

    fun processSectionUnavailablePositiveButton(previousState: CatalogScreen.ViewState, action: SectionUnavailablePositiveButton): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // A full reset to HIDDEN, which also drops any stored category target.
        val viewState = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
        return Pair(viewState, null)
    }

    fun processShoppingCartItemsUpdateState(previousState: CatalogScreen.ViewState, action: ShoppingCartItemsUpdateState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val itemsState = action.lce.mapErrorMessage(resourceReader)
        val isInProgress = itemsState.isLoading
        val error = itemsState.error
        // Loading is checked first, so a loading state that also carries an error shows the
        // placeholder and no message.
        val viewState = if (isInProgress) {
            previousState.copy(
                shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = true)
            )
        } else if (error != null) {
            val shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = false)
            previousState.copy(
                operationErrorMessage = Oneshot(error),
                shoppingCartState = shoppingCartState
            )
        } else {
            // Any other result just hides the placeholder and leaves the total untouched.
            previousState.copy(
                shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = false)
            )
        }
        return Pair(viewState, null)
    }

    fun processShoppingCartLoadingState(previousState: CatalogScreen.ViewState, action: ShoppingCartLoadingState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val loadingState = action.lce.mapErrorMessage(resourceReader)
        val isInProgress = loadingState.isLoading
        val error = loadingState.error
        // The cart error panel mirrors the mapped message: ErrorState(true, text) on error,
        // ErrorState(false, null) otherwise.
        val errorState = CatalogScreen.ErrorState(error != null, error)
        // The placeholder is shown exactly while the load is in progress.
        val shoppingCartState = previousState.shoppingCartState.copy(showPlaceholder = isInProgress)
        // Loaded means neither loading nor error. Example: a finished load without error gives
        // isLoaded true and returns the command; a loading state gives false and no command.
        val isLoaded = !loadingState.isLoading && !loadingState.isError
        // An error switches the main loader off; any other state keeps it as it was, so the
        // catalog state decides when it ends.
        val viewState = previousState.copy(
            isLoading = if (!loadingState.isError) previousState.isLoading else false,
            shoppingCartState = shoppingCartState,
            shoppingCartErrorState = errorState,
            isShoppingCartLoaded = isLoaded
        )
        // A successful cart load fetches the banners and refreshes the catalog.
        val postCommand = if (isLoaded) ShoppingCartLoadingStateCommand(this) else null
        return Pair(viewState, postCommand)
    }

    /**
     * Shown total = total minus discount, with a missing amount counting as zero. For example,
     * 1000.00 − 150.00 gives 850.00, formatted with fixedDecimalFormat.
     */
    fun processShoppingCartUpdated(previousState: CatalogScreen.ViewState, action: ShoppingCartUpdated): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val cart = action.shoppingCart
        val totalPrice = cart.totalPrice?.amount ?: BigDecimal.ZERO
        val discountTotalPrice = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
        val actualTotalPrice = fixedDecimalFormat.format(totalPrice.subtract(discountTotalPrice))
        val shoppingCartState = previousState.shoppingCartState.copy(totalPrice = actualTotalPrice)
        // A missing shipping method gives a null type, which leads to no name and the fallback
        // text below.
        val shippingType = cart.shippingMethod?.type
        val shippingName = when (shippingType) {
            null -> null
            // Courier and express show the short address; a missing address gives null and the
            // fallback text.
            ShippingMethodType.EXPRESS,
            ShippingMethodType.COURIER -> cart.shippingAddress?.shortAddress
            // Pickup shows the shop name, or the fallback text when no shop is set.
            ShippingMethodType.SELF -> cart.deliveryShop?.name
            ShippingMethodType.NONE -> null
        }
        // The title is the method's own name, or a fallback string resource when no method is set.
        val shippingTitle = cart.shippingMethod?.name ?: resourceReader.getString(2131952131)
        // A null name is replaced by another fallback string resource, so both fields of the
        // shipping state always hold text.
        val shippingMethodState = CatalogScreen.ShippingMethodStateUi(
            shippingName ?: resourceReader.getString(2131952127),
            shippingTitle
        )
        val viewState = previousState.copy(
            shoppingCartState = shoppingCartState,
            shippingMethodState = shippingMethodState
        )
        // Redirects to Delivery once, while the address screen has not been opened yet, when a
        // courier order has no address or a pickup order has no shop. EXPRESS without an address
        // never redirects. The redirect path skips the catalog reload below.
        val isCourierWithoutAddress = shippingType == ShippingMethodType.COURIER && cart.shippingAddress == null
        val isSelfWithoutShop = shippingType == ShippingMethodType.SELF && cart.deliveryShop == null
        if (!action.isDeliveryRequested && (isCourierWithoutAddress || isSelfWithoutShop)) {
            return Pair(viewState, ShoppingCartUpdatedDeliveryCommand(this))
        }
        // The refresh command receives the previous state together with the newly built shipping
        // state.
        return Pair(viewState, ShoppingCartUpdatedRefreshCommand(previousState, shippingMethodState, this))
    }

    fun processSyncProducts(previousState: CatalogScreen.ViewState, action: SyncProducts): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // Each start relay emission runs a sync command; the state is unchanged.
        return Pair(previousState, SyncProductsCommand(this))
    }

    /**
     * An error is shown as a one-shot message. Success reloads the profile so age validation is
     * re-evaluated with it. Other states are ignored.
     */
    fun processUpdateProfileState(previousState: CatalogScreen.ViewState, action: UpdateProfileState): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val updateProfileResult = action.saveState.mapErrorMessage(resourceReader)
        val error = updateProfileResult.error
        // The mapped error is checked first, so an error is shown even when the state also reports
        // loading or content.
        if (error != null) {
            val viewState = previousState.copy(operationErrorMessage = Oneshot(error))
            return Pair(viewState, null)
        }
        // Success means a finished state with non-null content.
        if (!updateProfileResult.isLoading && updateProfileResult.content != null) {
            return Pair(previousState, UpdateProfileStateCommand(this))
        }
        return Pair(previousState, null)
    }

    fun processUpdateTitleWelcomeLoader(previousState: CatalogScreen.ViewState, action: UpdateTitleWelcomeLoader): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val userName = action.name
        // Blank names fall back to the default title just like null. Example: a name of three
        // spaces gives the default title, not the formatted greeting.
        val title = if (userName != null && !userName.isBlank()) {
            resourceReader.getFormattedString(2131953630, userName)
        } else {
            resourceReader.getString(2131953627)
        }
        val viewState = previousState.copy(
            welcomeLoader = previousState.welcomeLoader.copy(title = title)
        )
        return Pair(viewState, null)
    }

    fun processUserAgeDialogConfirmed(previousState: CatalogScreen.ViewState, action: UserAgeDialogConfirmed): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        // The confirmed birthday is copied into the profile carried by the action. A null profile
        // leaves the state unchanged and runs no command.
        val profile = action.profile?.copy(birthday = action.birthday)
        if (profile != null) {
            // The update request is cleared before the command runs; the age dialog visibility is
            // not changed here.
            val viewState = previousState.copy(isUpdateProfileRequired = false)
            return Pair(viewState, UserAgeDialogConfirmedCommand(this, profile))
        }
        return Pair(previousState, null)
    }

    fun processUserAgeValidationStateChanged(previousState: CatalogScreen.ViewState, action: UserAgeValidationStateChanged): Pair<CatalogScreen.ViewState, Command<ScreenAction>?> {
        val validationState = action.userAgeValidationState
        // Only ProfileBirthdayUpdateRequired raises isUpdateProfileRequired. Other states leave
        // the flag as it was, so it is lowered only by processDialogsDismissed or
        // processUserAgeDialogConfirmed.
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
