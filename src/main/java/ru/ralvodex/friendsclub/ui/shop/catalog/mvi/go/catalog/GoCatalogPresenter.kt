/*
 * Runs the Go shop catalogue screen as a loop. getIntents turns model streams (banners, ads,
 * services, shopping cart, addresses, address suggestions, deeplinks, profile) and view intents
 * into ScreenAction values. reduce sends each action to a process method, which returns a copied
 * ViewState and an optional Command. Most process methods only copy state and build a Command;
 * processCategoryAllOpen and processDeeplinkEvent also log analytics or clear deeplinks while
 * reducing. Navigation callables are built during reduce but run only when their command runs.
 * One-shot outputs (snack bars, URL opens, barcode search) go into a new SingleEvent each time
 * they are set.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import common.entities.ShippingAddressUi

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteData
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.calculateWeight
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.optionalDecimalFormat
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi

/**
 * Several injected interfaces are cast to concrete classes in getIntents and processDeeplinkEvent:
 * the catalogue model, the online catalogue model, the address-suggest model, the permissions
 * persistence and the router. The dependency bindings must supply exactly those implementations,
 * or the first cast throws ClassCastException. Note that catalogMainModel is typed as the Go
 * catalogue model and catalogOnlineModel as CatalogMainModel; the ads stream comes from the
 * latter.
 */
class GoCatalogPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val profileModel: ProfileModel,
    val deeplinksModel: DeeplinksModel,
    val catalogMainModel: SparGoCatalogModel,
    val catalogOnlineModel: CatalogMainModel,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService,
    val permissionsPersistence: PermissionsPersistence,
    val router: Router<SparRoute, RouteContext>,
    val goProductItemToUiTransformer: GoProductItemToUiTransformer,
    val addressSuggestModel: AddressSuggestModel,
    val shopTabRouter: ShopTabRouter,
    val marketPlaceConfig: MarketPlaceConfig
) : BaseDispatchingMviPresenter<GoCatalogScreen.View, GoCatalogScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * reduce does not call the process methods on this directly. It calls them on
     * actionsReducer.presenter, the presenter reached through this reducer, which is built from
     * this instance during construction.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * ViewState is built positionally, so the argument order here must follow its constructor
     * exactly. marketPlaceConfig.logo fills the first two slots and is also formatted into the
     * welcome loader title. processUpdateTitleWelcomeLoader later replaces that title once profile
     * content arrives.
     */
    override fun initialState(): GoCatalogScreen.ViewState {
        val marketPlaceName = marketPlaceConfig.logo
        // The starting state has no shipping addresses, banners or search dialog, and
        // ErrorState.NONE. The ads are AdsState.Empty, and the cart state starts with the text "0"
        // and a true flag.
        return GoCatalogScreen.ViewState(
            marketPlaceName,
            marketPlaceName,
            true,
            "",
            false,
            null,
            null,
            GoCatalogScreen.ErrorState.NONE,
            null,
            GoCatalogScreen.ShoppingCartState("0", true),
            null,
            false,
            null,
            AdsBottomSheetDialog.AdsState.Empty,
            null,
            null,
            null,
            null,
            null,
            null,
            WelcomeLoader.forCurrentTime(resourceReader.getFormattedString(R.string.go_catalog_title, marketPlaceName))
        )
    }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Kept in a val because the increment stream is used twice. It feeds ProductIncrementEvent
        // together with the latest cart. It is also a withLatestFrom source for the go-to-online
        // and specify-address-confirm intents, which therefore replay the last product the user
        // tried to add. Until one increment has been emitted, those two intents produce nothing.
        val productIncrementIntent = intent { it.productIncrementIntent() }
        // Cast once and reused for banners, services, express delivery and addresses. Calling
        // observeServices and observeAddresses twice subscribes to each stream twice, once per
        // branch below.
        val catalogModel = catalogMainModel as SparGoCatalogModelImpl
        // Only content emissions reach the title update; loading and error states of the profile
        // are dropped here, so the default title stays until a profile loads.
        val profile = profileModel.profileState
            .filter { it.isContent }
            .map { it.requireContent() }
        // Each entry maps one source to ScreenAction values. Cart start events become
        // SyncProducts, with refreshShoppingCart merged in as an action. Cart changes combine with
        // the latest service content. Live cart updates are debounced by 1500 ms, so a burst of
        // edits yields one ShoppingCartLiveUpdated. Addresses are split two ways: non-content
        // states go to ShippingAddressesState, while content is paired with the latest cart. For
        // the single address, the error is turned into its Throwable message. The withLatestFrom
        // entries emit nothing until their secondary sources have emitted at least once.
        return listOf(
            shoppingCartModel.cartItemsStartRelay
                .map { SyncProducts }
                .mergeWithAction { shoppingCartModel.refreshShoppingCart() },

            catalogModel.observeBanners()
                .map { it.mapErrorMessage(resourceReader) }
                .map(::BannersState),

            (catalogOnlineModel as CatalogMainModelImpl).adChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map(::AdState),

            Observable.combineLatest(
                shoppingCartModel.shoppingCartChanges,
                catalogModel.observeServices().filterLceContent().map { it.requireContent() },
                CreateIntentsCombineLatest1(this)
            ),

            catalogModel.observeExpressDelivery()
                .map { it.mapErrorMessage(resourceReader) }
                .map(::ServiceAvailableState),

            catalogModel.observeServices()
                .map { it.mapErrorMessage(resourceReader) }
                .map(::ServiceState),

            shoppingCartModel.shoppingCartChanges
                .withLatestFrom(shoppingCartModel.overloadItemsRelay, CreateIntentsWithLatestFrom1()),

            shoppingCartModel.cartItemsUpdateChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map(::ShoppingCartItemsUpdateState),

            shoppingCartModel.loadingChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map(::ShoppingCartLoadingState),

            shoppingCartModel.shoppingCartUpdates
                .debounce(1500L, TimeUnit.MILLISECONDS)
                .map(::ShoppingCartLiveUpdated),

            deeplinksModel.observeDebouncedDeeplink()
                .map { it.deeplink }
                .ofType(Deeplink.GoShop::class.java)
                .map(::DeeplinkEvent),

            catalogModel.observeAddresses()
                .filter { !it.isContent }
                .map { it.mapErrorMessage(resourceReader) }
                .map(::ShippingAddressesState),

            catalogModel.observeAddress()
                .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.message) }
                .map(::ShippingAddressUpdatedState),

            catalogModel.observeAddresses()
                .filterLceContent()
                .map { it.requireContent() }
                .withLatestFrom(shoppingCartModel.shoppingCartChanges, CreateIntentsWithLatestFrom2()),

            (addressSuggestModel as AddressSuggestModelImpl).addressSuggestChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map(::AddressSuggestUpdatedState),

            profile
                .map { UpdateTitleWelcomeLoader(it.firstName) },

            intent { it.refreshIntent() }
                .map { Refresh },

            intent { it.backPressedIntent() }
                .map { BackPressed },

            intent { it.infoIntent() }
                .map { InfoClicked },

            intent { it.myAddressesIntent() }
                .map { MyAddressesClicked },

            intent { it.openFavoriteIntent() }
                .map { OpenFavorite },

            intent { it.openQuestionIntent() }
                .map { OpenQuestionAction },

            productIncrementIntent
                .withLatestFrom(shoppingCartModel.shoppingCartChanges, CreateIntentsWithLatestFrom3()),

            intent { it.openOrdersHistoryIntent() }
                .map { OpenOrdersHistory },

            intent { it.openShoppingCartIntent() }
                .map { OpenShoppingCart },

            intent { it.openSearchIntent() }
                .map { OpenSearch },

            intent { it.allCategoriesIntent() }
                .map { CategoryAllOpen },

            intent { it.categoryIntent() }
                .map { OpenCategory(it.id, it.context) },

            intent { it.productSelectedIntent() }
                .map(::ProductItemSelectedEvent),

            intent { it.productDecrementIntent() }
                .map(::ProductDecrementEvent),

            intent { it.bannerIntent() }
                .map(::BannerClicked),

            intent { it.barcodeSearchIntent() }
                .map { BarcodeSearchClicked },

            intent { it.cameraPermissionGrantedIntent() }
                .map { CameraPermissionGranted },

            intent { it.cameraPermissionDeniedIntent() }
                .withLatestFrom((permissionsPersistence as PermissionsPersistenceImpl).permissionStream, CreateIntentsWithLatestFrom4()),

            intent { it.cameraPermissionDialogDismissIntent() }
                .map { CameraPermissionDialogDismissed },

            intent { it.changeAddressIntent() }
                .map { ChangeAddress },

            intent { it.clearDeeplinksIntent() }
                .map { ClearDeeplinks },

            intent { it.goToSparOnlineIntent() }
                .withLatestFrom(shoppingCartModel.shoppingCartChanges, productIncrementIntent, CreateIntentsWithLatestFrom5()),

            intent { it.incorrectAddressDialogDismissIntent() }
                .map { IncorrectAddressDialogDismiss },

            intent { it.specifyAddressConfirmIntent() }
                .withLatestFrom(shoppingCartModel.shoppingCartChanges, productIncrementIntent) { _, cart, product ->
                    ProductIncrementEvent(product, cart)
                },

            intent { it.pickAddressBackIntent() }
                .map { PickAddressBackButton },

            intent { it.pickAddressConfirmIntent() }
                .map { PickAddressDialogButton },

            intent { it.pickAddressDialogDismissIntent() }
                .map { PickAddressDialogDismissed },

            intent { it.addressSelectedIntent() }
                .map(::AddressSelected),

            intent { it.specifyAddressDialogDismissIntent() }
                .map { SpecifyAddressDialogDismiss },

            intent { it.tooMuchProductsDialogDismissIntent() }
                .map { ToMuchProductsDialogDismissed },

            intent { it.addressSearchInputIntent() }
                .map(::AddressSearchInput),

            intent { it.addressSearchItemSelectedIntent() }
                .map(::AddressSearchItemSelected),

            intent { it.addressSearchDialogDismissIntent() }
                .map { AddressSearchDialogDismissed },

            intent { it.adsDialogDismissIntent() }
                .map { AdsDialogDismissed },

            intent { it.adsDialogRetryIntent() }
                .map { AdsDialogRetry }
        )
    }

    /**
     * The when is an expression with no else branch, so it compiles only while it covers every
     * ScreenAction subtype. A new action type needs both a branch here and a process method. Each
     * branch passes the previous state through unchanged unless the handler copies it.
     */
    override fun reduce(
        previousState: GoCatalogScreen.ViewState,
        action: ScreenAction
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // All branches dispatch through this reference, so every process method must be public on
        // the presenter class.
        val presenter = actionsReducer.presenter
        return when (action) {
            is AdState -> presenter.processAdState(previousState, action)
            is AddressSearchDialogDismissed -> presenter.processAddressSearchDialogDismissed(previousState, action)
            is AddressSearchInput -> presenter.processAddressSearchInput(previousState, action)
            is AddressSearchItemSelected -> presenter.processAddressSearchItemSelected(previousState, action)
            is AddressSelected -> presenter.processAddressSelected(previousState, action)
            is AddressSuggestUpdatedState -> presenter.processAddressSuggestUpdatedState(previousState, action)
            is AdsDialogDismissed -> presenter.processAdsDialogDismissed(previousState, action)
            is AdsDialogRetry -> presenter.processAdsDialogRetry(previousState, action)
            is BackPressed -> presenter.processBackPressed(previousState, action)
            is BannerClicked -> presenter.processBannerClicked(previousState, action)
            is BannersState -> presenter.processBannersState(previousState, action)
            is BarcodeSearchClicked -> presenter.processBarcodeSearchClicked(previousState, action)
            is CameraPermissionDenied -> presenter.processCameraPermissionDenied(previousState, action)
            is CameraPermissionDialogDismissed -> presenter.processCameraPermissionDialogDismissed(previousState, action)
            is CameraPermissionGranted -> presenter.processCameraPermissionGranted(previousState, action)
            is CategoryAllOpen -> presenter.processCategoryAllOpen(previousState, action)
            is ChangeAddress -> presenter.processChangeAddress(previousState, action)
            is ClearDeeplinks -> presenter.processClearDeeplinks(previousState, action)
            is DeeplinkEvent -> presenter.processDeeplinkEvent(previousState, action)
            is GoToSparOnline -> presenter.processGoToSparOnline(previousState, action)
            is IncorrectAddressDialogDismiss -> presenter.processIncorrectAddressDialogDismiss(previousState, action)
            is InfoClicked -> presenter.processInfoClicked(previousState, action)
            is MyAddressesClicked -> presenter.processMyAddressesClicked(previousState, action)
            is OpenCategory -> presenter.processOpenCategory(previousState, action)
            is OpenFavorite -> presenter.processOpenFavorite(previousState, action)
            is OpenOrdersHistory -> presenter.processOpenOrdersHistory(previousState, action)
            is OpenQuestionAction -> presenter.processOpenQuestionAction(previousState, action)
            is OpenSearch -> presenter.processOpenSearch(previousState, action)
            is OpenShoppingCart -> presenter.processOpenShoppingCart(previousState, action)
            is PickAddressBackButton -> presenter.processPickAddressBackButton(previousState, action)
            is PickAddressDialogButton -> presenter.processPickAddressDialogButton(previousState, action)
            is PickAddressDialogDismissed -> presenter.processPickAddressDialogDismissed(previousState, action)
            is ProductDecrementEvent -> presenter.processProductDecrementEvent(previousState, action)
            is ProductIncrementEvent -> presenter.processProductIncrementEvent(previousState, action)
            is ProductItemSelectedEvent -> presenter.processProductItemSelectedEvent(previousState, action)
            is Refresh -> presenter.processRefresh(previousState, action)
            is RefreshShippingCart -> presenter.processRefreshShippingCart(previousState, action)
            is ServiceAvailableState -> presenter.processServiceAvailableState(previousState, action)
            is ServiceContentUpdated -> presenter.processServiceContentUpdated(previousState, action)
            is ServiceState -> presenter.processServiceState(previousState, action)
            is ShippingAddressUpdatedState -> presenter.processShippingAddressUpdatedState(previousState, action)
            is ShippingAddresses -> presenter.processShippingAddresses(previousState, action)
            is ShippingAddressesState -> presenter.processShippingAddressesState(previousState, action)
            is ShoppingCartItemsUpdateState -> presenter.processShoppingCartItemsUpdateState(previousState, action)
            is ShoppingCartLiveUpdated -> presenter.processShoppingCartLiveUpdated(previousState, action)
            is ShoppingCartLoadingState -> presenter.processShoppingCartLoadingState(previousState, action)
            is ShoppingCartUpdated -> presenter.processShoppingCartUpdated(previousState, action)
            is SpecifyAddressDialogDismiss -> presenter.processSpecifyAddressDialogDismiss(previousState, action)
            is SyncProducts -> presenter.processSyncProducts(previousState, action)
            is ToMuchProductsDialogDismissed -> presenter.processToMuchProductsDialogDismissed(previousState, action)
            is UpdateTitleWelcomeLoader -> presenter.processUpdateTitleWelcomeLoader(previousState, action)
        }
    }

    /**
     * Content wins over loading, and loading wins over error. A content state whose content is
     * null falls through to the other checks and ends as AdsState.Empty if no flag matches.
     */
    fun processAdState(
        previousState: GoCatalogScreen.ViewState,
        action: AdState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.state
        val newState = if (state.isContent && state.content != null) {
            // The content must be an Ad, or the cast throws. A null title becomes an empty string,
            // while description and imageUrl pass through as they are.
            val ad = state.content as Ad
            previousState.copy(
                adsState = AdsBottomSheetDialog.AdsState.Content(
                    ad.id,
                    ad.title ?: "",
                    ad.description,
                    ad.imageUrl
                )
            )
        } else if (state.isLoading) {
            previousState.copy(adsState = AdsBottomSheetDialog.AdsState.Loading)
        } else if (state.isError) {
            // The error is cast to String?, so the ads stream must carry text in its error slot,
            // as the mapErrorMessage step in getIntents is applied for. Any other type throws
            // here.
            previousState.copy(adsState = AdsBottomSheetDialog.AdsState.Error(state.error as String?))
        } else {
            previousState.copy(adsState = AdsBottomSheetDialog.AdsState.Empty)
        }
        return Pair(newState, null)
    }

    fun processAddressSearchDialogDismissed(
        previousState: GoCatalogScreen.ViewState,
        action: AddressSearchDialogDismissed
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Setting addressSearchState to null is what hides the address search dialog. The search,
        // suggest and change-address handlers all key off this field.
        return Pair(previousState.copy(addressSearchState = null), null)
    }

    fun processAddressSearchInput(
        previousState: GoCatalogScreen.ViewState,
        action: AddressSearchInput
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The query is updated only if a search dialog state exists. When it is null, it stays
        // null and the input only reaches the command.
        val newState = previousState.copy(
            addressSearchState = previousState.addressSearchState?.copy(query = action.input)
        )
        // The state change and the command are returned together, so the view shows the new text
        // before any suggest request the command may start.
        return Pair(newState, ProcessAddressSearchInputCommand(this, action))
    }

    fun processAddressSearchItemSelected(
        previousState: GoCatalogScreen.ViewState,
        action: AddressSearchItemSelected
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // A suggestion without a house leaves the dialog open. It puts the full address into the
        // query and places the cursor at its end, so the user can type the house. For example, a
        // fullAddress of "Main St" gives the query "Main St" and selection 7. A null fullAddress
        // gives "" and 0, and no command is issued.
        val details = action.addressSuggestDetails
        val house = details.house
        // An address with a house number is complete and can be applied
        if (!house.isNullOrBlank()) {
            // The dialog closes in the same step that hands the chosen suggestion to the command.
            val newState = previousState.copy(addressSearchState = null)
            return Pair(newState, ProcessAddressSearchItemSelectedCommand(this, action))
        }
        val searchState = previousState.addressSearchState?.copy(
            query = details.fullAddress ?: "",
            selection = details.fullAddress?.length ?: 0
        )
        return Pair(previousState.copy(addressSearchState = searchState), null)
    }

    fun processAddressSelected(
        previousState: GoCatalogScreen.ViewState,
        action: AddressSelected
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Selection works like radio buttons, matched on fullAddress text. Every entry with an
        // equal fullAddress becomes selected and all others are cleared, so duplicates of one
        // address are all marked. A null list stays null.
        val addresses = previousState.shippingAddresses?.map { ui ->
            if (ui.fullAddress == action.address.fullAddress) ui.copy(isSelected = true) else ui.copy(isSelected = false)
        }
        return Pair(previousState.copy(shippingAddresses = addresses), null)
    }

    /**
     * Content rebuilds the whole AddressSearchState. It keeps the typed query, sets the second
     * field to null, and chooses the message from the suggestions: NothingFound when the list is
     * empty, otherwise Success. An error changes only the message, and only when a dialog state
     * exists. Loading and empty states leave the state untouched.
     */
    fun processAddressSuggestUpdatedState(
        previousState: GoCatalogScreen.ViewState,
        action: AddressSuggestUpdatedState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.suggests
        val newState = if (state.isContent && state.content != null) {
            // The content must be an AddressSuggest, or the cast throws.
            val suggest = state.content as AddressSuggest
            previousState.copy(
                addressSearchState = AddressSearchState(
                    previousState.addressSearchState?.query ?: "",
                    null,
                    suggest.suggests,
                    if (suggest.suggests.isEmpty()) {
                        SearchBottomSheetDialog.MessageState.NothingFound(resourceReader.getString(2131952810))
                    } else {
                        SearchBottomSheetDialog.MessageState.Success()
                    }
                )
            )
        } else if (state.isError) {
            previousState.copy(
                addressSearchState = previousState.addressSearchState?.copy(
                    messageState = SearchBottomSheetDialog.MessageState.Error(state.error as String?)
                )
            )
        } else {
            previousState
        }
        return Pair(newState, null)
    }

    fun processAdsDialogDismissed(
        previousState: GoCatalogScreen.ViewState,
        action: AdsDialogDismissed
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Dismissing returns the ads to Empty. A later AdState emission from the model can show
        // the dialog again.
        return Pair(previousState.copy(adsState = AdsBottomSheetDialog.AdsState.Empty), null)
    }

    fun processAdsDialogRetry(
        previousState: GoCatalogScreen.ViewState,
        action: AdsDialogRetry
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // adId is set only by an Ad deeplink in processDeeplinkEvent. Without such a deeplink, a
        // retry does nothing.
        val adId = previousState.adId
        if (adId != null) {
            return Pair(previousState, ProcessAdsDialogRetryCommand(this, adId))
        }
        return Pair(previousState, null)
    }

    fun processBackPressed(
        previousState: GoCatalogScreen.ViewState,
        action: BackPressed
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The state is unchanged; all work happens in the command.
        return Pair(previousState, ProcessBackPressedCommand(this))
    }

    fun processBannerClicked(
        previousState: GoCatalogScreen.ViewState,
        action: BannerClicked
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The lookup runs against the banners already in state. If banners have not loaded (null)
        // or the id is not found, the click is ignored.
        val banner = previousState.banners?.firstOrNull { it.id == action.id }
        if (banner != null) {
            // A banner without a URL is ignored, whatever its type.
            val url = banner.url ?: return Pair(previousState, null)
            // Internal URLs go to the command. Any other URL type is passed to the view as a
            // one-shot openUrl event.
            if (banner.urlType == WestpowerBanner.UrlType.Internal) {
                return Pair(previousState, ProcessBannerClickedCommand(this, url))
            }
            return Pair(previousState.copy(openUrl = SingleEvent(url)), null)
        }
        return Pair(previousState, null)
    }

    /**
     * Loading only raises the banner flag and keeps the banners already shown. An error clears the
     * flag and shows a snack bar without the existing banner list being dropped.
     */
    fun processBannersState(
        previousState: GoCatalogScreen.ViewState,
        action: BannersState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.state
        val newState = if (state.isLoading) {
            previousState.copy(isBannersLoading = true)
        } else if (state.isError) {
            previousState.copy(
                isBannersLoading = false,
                snackBarMessage = SingleEvent(GoCatalogScreen.SnackBarMessage(null, state.error as String?))
            )
        } else if (state.isContent) {
            // The content is cast to a list of banners without a type check. A null content sets
            // banners to null, which makes later banner clicks no-ops.
            @Suppress("UNCHECKED_CAST")
            val banners = (state.content as List<WestpowerBanner>?)?.map { banner ->
                BannerUi(banner.id, banner.name, banner.imageUrl, banner.urlType, banner.url, banner.code)
            }
            previousState.copy(isBannersLoading = false, banners = banners)
        } else {
            previousState
        }
        return Pair(newState, null)
    }

    fun processBarcodeSearchClicked(
        previousState: GoCatalogScreen.ViewState,
        action: BarcodeSearchClicked
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Each click creates a new SingleEvent, so repeated clicks are each delivered.
        return Pair(previousState.copy(openBarcodeSearch = SingleEvent(true)), null)
    }

    fun processCameraPermissionDenied(
        previousState: GoCatalogScreen.ViewState,
        action: CameraPermissionDenied
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // When isCameraPermissionAsked is false, the command handles the denial. Otherwise the
        // screen's own permission dialog is shown.
        if (!action.isCameraPermissionAsked) {
            return Pair(previousState, ProcessCameraPermissionDeniedCommand(this))
        }
        return Pair(previousState.copy(isCameraPermissionDialogShown = true), null)
    }

    fun processCameraPermissionDialogDismissed(
        previousState: GoCatalogScreen.ViewState,
        action: CameraPermissionDialogDismissed
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Only the dialog flag is cleared; no navigation follows a dismiss.
        return Pair(previousState.copy(isCameraPermissionDialogShown = false), null)
    }

    fun processCameraPermissionGranted(
        previousState: GoCatalogScreen.ViewState,
        action: CameraPermissionGranted
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val newState = previousState.copy(isCameraPermissionDialogShown = false)
        // router.push returns a callable that is invoked only inside the command lambda. The
        // navigation therefore happens when the command runs, not during reduce. The same pattern
        // is used by every navigation handler below.
        val navigation = router.push(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.go))
        return Pair(newState, command { navigation() })
    }

    fun processCategoryAllOpen(
        previousState: GoCatalogScreen.ViewState,
        action: CategoryAllOpen
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The analytics event is logged while reducing, before the navigation runs. Deeplinks to
        // the catalogue reach this handler through an action command, so they are logged too.
        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CATALOG)
        val navigation = router.push(SparRoute.GoShopCategory)
        return Pair(previousState, command { navigation() })
    }

    fun processChangeAddress(
        previousState: GoCatalogScreen.ViewState,
        action: ChangeAddress
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Opens a fresh address search dialog with an empty query and an empty-state message. In
        // the same step it closes the specify-address and incorrect-address dialogs, so only one
        // of them is visible.
        val newState = previousState.copy(
            specifyAddressMessage = null,
            addressSearchState = AddressSearchState.EMPTY.copy(
                messageState = SearchBottomSheetDialog.MessageState.Empty(resourceReader.getString(2131953496))
            ),
            incorrectAddress = null
        )
        return Pair(newState, null)
    }

    fun processClearDeeplinks(
        previousState: GoCatalogScreen.ViewState,
        action: ClearDeeplinks
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        return Pair(previousState, ProcessClearDeeplinksCommand(this))
    }

    fun processDeeplinkEvent(
        previousState: GoCatalogScreen.ViewState,
        action: DeeplinkEvent
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The checks run in order and the first match returns. Subtypes are matched with is, and
        // the Catalog, Cart and Orders.List objects with ==. A deeplink that matches none of them
        // leaves state unchanged with no command.
        val deeplink = action.deeplink
        if (deeplink is Deeplink.GoShop.Root) {
            // Cleared at once, without a command, because the catalogue itself is the destination.
            deeplinksModel.clearDeeplink()
            return Pair(previousState, null)
        }
        if (deeplink is Deeplink.GoShop.Product) {
            // GoProductCard opens from a whole ProductItem; a bare product id has no route yet.
            return Pair(previousState, actionCommand(ClearDeeplinks))
        }
        if (deeplink is Deeplink.GoShop.Category) {
            // The lambda is checked against route paths and matches the catalogue's own path,
            // which openRoute uses to place the product list relative to the catalogue.
            val navigation = (router as ConductorAppRouter).openRoute(SparRoute.GoShopProductList(deeplink.id)) { it == SparRoute.GoShopCatalog.path }
            return Pair(previousState, command { navigation() })
        }
        if (deeplink is Deeplink.GoShop.Ad) {
            // The ad id is stored so that AdsDialogRetry can request the same ad again.
            val newState = previousState.copy(adId = deeplink.id)
            return Pair(newState, ProcessDeeplinkEventCommand3(this, action))
        }
        if (deeplink is Deeplink.GoShop.Search) {
            val navigation = router.push(SparRoute.GoSearch(deeplink.query))
            return Pair(previousState, command { navigation() })
        }
        if (deeplink is Deeplink.GoShop.EvreVel) {
            // Cleared like Root: back from the shared cart, the catalogue would open it again.
            deeplinksModel.clearDeeplink()
            val navigation = router.push(SparRoute.GoEvreVel(deeplink.id))
            return Pair(previousState, command { navigation() })
        }
        if (deeplink == Deeplink.GoShop.Catalog) {
            // Dispatched as an action so the same handler as a tap runs, including its analytics
            // event.
            return Pair(previousState, actionCommand(CategoryAllOpen))
        }
        if (deeplink == Deeplink.GoShop.Cart) {
            return Pair(previousState, actionCommand(OpenShoppingCart))
        }
        if (deeplink == Deeplink.GoShop.Orders.List) {
            // Cleared like Root: the history pops to the root on any link it sees.
            deeplinksModel.clearDeeplink()
            return Pair(previousState, actionCommand(OpenOrdersHistory))
        }
        if (deeplink is Deeplink.GoShop.Orders.Pay) {
            // Two routes are opened together: the order history first, then the order detail on
            // top of it, with false as the detail's second argument.
            val routes = listOf<RouteData<Route, RouteContext>>(
                RouteData(SparRoute.GoShopOrdersHistory(), null),
                RouteData(SparRoute.GoOrderDetail(deeplink.id, false), null)
            )
            // Uses the same catalogue-path predicate as the Category branch.
            val navigation = (router as ConductorAppRouter).openRoutes(routes) { it == SparRoute.GoShopCatalog.path }
            return Pair(previousState, command { navigation() })
        }
        return Pair(previousState, null)
    }

    fun processGoToSparOnline(
        previousState: GoCatalogScreen.ViewState,
        action: GoToSparOnline
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Closes the too-many-products and incorrect-address dialogs before leaving, because
        // either can lead here. The items come from the action, which getIntents builds from the
        // latest cart and product increment.
        val newState = previousState.copy(tooManyProductsLimit = null, incorrectAddress = null)
        val navigation = router.push(SparRoute.EvreVel(null, action.items))
        return Pair(newState, command { navigation() })
    }

    fun processIncorrectAddressDialogDismiss(
        previousState: GoCatalogScreen.ViewState,
        action: IncorrectAddressDialogDismiss
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Only the dialog field is cleared; the cart keeps its current address.
        return Pair(previousState.copy(incorrectAddress = null), null)
    }

    fun processInfoClicked(
        previousState: GoCatalogScreen.ViewState,
        action: InfoClicked
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Navigation only; state is unchanged.
        val navigation = router.push(SparRoute.GoShopInfo)
        return Pair(previousState, command { navigation() })
    }

    fun processMyAddressesClicked(
        previousState: GoCatalogScreen.ViewState,
        action: MyAddressesClicked
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The state is unchanged; the command alone handles the click.
        return Pair(previousState, ProcessMyAddressesClickedCommand(this))
    }

    fun processOpenCategory(
        previousState: GoCatalogScreen.ViewState,
        action: OpenCategory
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Only subcategory, promotion and product contexts open a product list for the id. NONE
        // and ADD_PRODUCT produce no command, so the click does nothing.
        val navigationCommand = when (action.context) {
            CatalogScreenContext.SUBCATEGORY,
            CatalogScreenContext.PROMOTION,
            CatalogScreenContext.PRODUCT -> {
                val navigation = router.push(SparRoute.GoShopProductList(action.id))
                command { navigation() }
            }
            CatalogScreenContext.NONE,
            CatalogScreenContext.ADD_PRODUCT -> null
        }
        return Pair(previousState, navigationCommand)
    }

    fun processOpenFavorite(
        previousState: GoCatalogScreen.ViewState,
        action: OpenFavorite
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Navigation only; state is unchanged.
        val navigation = router.push(SparRoute.GoFavorite)
        return Pair(previousState, command { navigation() })
    }

    fun processOpenOrdersHistory(
        previousState: GoCatalogScreen.ViewState,
        action: OpenOrdersHistory
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // A fresh history route is pushed. The Orders.List deeplink reaches this handler too,
        // after the deeplink has been cleared.
        val navigation = router.push(SparRoute.GoShopOrdersHistory())
        return Pair(previousState, command { navigation() })
    }

    fun processOpenQuestionAction(
        previousState: GoCatalogScreen.ViewState,
        action: OpenQuestionAction
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Navigation only; state is unchanged.
        val navigation = router.push(SparRoute.GoShopFaq)
        return Pair(previousState, command { navigation() })
    }

    fun processOpenSearch(
        previousState: GoCatalogScreen.ViewState,
        action: OpenSearch
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Returns to an already opened search screen instead of opening a new one
        val navigation = if (router.hasRoute(SparRoute.GoSearch(null))) {
            // Both checks build GoSearch with a null query, so an existing search route is matched
            // whatever query it was opened with.
            router.popTo(SparRoute.GoSearch(null))
        } else {
            router.push(SparRoute.GoSearch(null))
        }
        return Pair(previousState, command { navigation() })
    }

    fun processOpenShoppingCart(
        previousState: GoCatalogScreen.ViewState,
        action: OpenShoppingCart
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The cart route is pushed with null; the Cart deeplink reaches this same handler.
        val navigation = router.push(SparRoute.GoShoppingCart(null))
        return Pair(previousState, command { navigation() })
    }

    fun processPickAddressBackButton(
        previousState: GoCatalogScreen.ViewState,
        action: PickAddressBackButton
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Going back from the address list closes it and reopens the search dialog. The
        // empty-state message differs from the one ChangeAddress shows.
        val newState = previousState.copy(
            shippingAddresses = null,
            addressSearchState = AddressSearchState.EMPTY.copy(
                messageState = SearchBottomSheetDialog.MessageState.Empty(resourceReader.getString(2131953497))
            )
        )
        return Pair(newState, null)
    }

    fun processPickAddressDialogButton(
        previousState: GoCatalogScreen.ViewState,
        action: PickAddressDialogButton
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The first selected address is used. The list closes at the same time as the command
        // starts, so a second tap finds no list and reaches the snack bar branch.
        val selectedAddress = previousState.shippingAddresses?.firstOrNull { it.isSelected }
        if (selectedAddress != null) {
            val newState = previousState.copy(shippingAddresses = null)
            return Pair(newState, ProcessPickAddressDialogButtonCommand(this, selectedAddress))
        }
        // With nothing selected, the list stays open and a fixed-text snack bar is shown instead.
        val message = GoCatalogScreen.SnackBarMessage(
            null,
            "\u041d\u0435 \u0432\u044b\u0431\u0440\u0430\u043d \u043d\u0438 \u043e\u0434\u0438\u043d \u0430\u0434\u0440\u0435\u0441"
        )
        return Pair(previousState.copy(snackBarMessage = SingleEvent(message)), null)
    }

    fun processPickAddressDialogDismissed(
        previousState: GoCatalogScreen.ViewState,
        action: PickAddressDialogDismissed
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Dismiss closes the list without applying any selection.
        return Pair(previousState.copy(shippingAddresses = null), null)
    }

    fun processProductDecrementEvent(
        previousState: GoCatalogScreen.ViewState,
        action: ProductDecrementEvent
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Decrements skip the address, delivery and limit checks that increments go through; the
        // command handles them directly.
        return Pair(previousState, ProcessProductDecrementCommand(this, action))
    }

    fun processProductIncrementEvent(
        previousState: GoCatalogScreen.ViewState,
        action: ProductIncrementEvent
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The checks are applied in a fixed order: first a missing address, then unavailable
        // delivery, then the product limit. Only the first failing check is reported, and only an
        // increment that passes all three reaches the command.
        val cart = action.cart
        val fullAddress = cart.shippingAddress?.fullAddress
        val isAddressMissing = fullAddress.isNullOrBlank()
        // Default number of distinct products allowed in the cart
        val productsLimit = cart.productsLimit?.toInt() ?: 50
        var isLimitReached = false
        // The limit counts distinct cart lines, and a product already in the cart may still grow.
        // For example, with the default 50 and 50 lines in the cart, a new product sets
        // isLimitReached. Incrementing one of those 50 products still goes through. A null items
        // list counts as 0.
        if ((cart.items?.size ?: 0) >= productsLimit) {
            val item = cart.items?.firstOrNull { it.productId == action.product.id }
            isLimitReached = item == null
        }
        if (isAddressMissing) {
            val newState = previousState.copy(
                specifyAddressMessage = resourceReader.getFormattedString(2131953480, marketPlaceConfig.logo)
            )
            return Pair(newState, null)
        }
        if (!cart.deliveryAvailable) {
            // Delivery is checked only after an address exists. A null shortAddress still opens
            // the dialog with an empty string.
            val newState = previousState.copy(incorrectAddress = cart.shippingAddress?.shortAddress ?: "")
            return Pair(newState, null)
        }
        if (isLimitReached) {
            // The limit value itself is stored, so the dialog can show the number, for example 50.
            return Pair(previousState.copy(tooManyProductsLimit = productsLimit), null)
        }
        return Pair(previousState, ProcessProductIncrementCommand(this, action))
    }

    fun processProductItemSelectedEvent(
        previousState: GoCatalogScreen.ViewState,
        action: ProductItemSelectedEvent
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val navigation = router.push(SparRoute.GoProductCard(action.product, null))
        return Pair(previousState, command { navigation() })
    }

    fun processRefresh(
        previousState: GoCatalogScreen.ViewState,
        action: Refresh
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        return Pair(previousState, ProcessRefreshCommand(this))
    }

    fun processRefreshShippingCart(
        previousState: GoCatalogScreen.ViewState,
        action: RefreshShippingCart
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        return Pair(previousState, ProcessRefreshShippingCartCommand(this))
    }

    fun processServiceAvailableState(
        previousState: GoCatalogScreen.ViewState,
        action: ServiceAvailableState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        var newState = previousState
        if (action.state.isError) {
            // Only errors are surfaced, as a snack bar whose first field is 7000 rather than null.
            // Loading and content leave state unchanged.
            val message = GoCatalogScreen.SnackBarMessage(7000, action.state.error as String?)
            newState = previousState.copy(snackBarMessage = SingleEvent(message))
        }
        return Pair(newState, null)
    }

    fun processServiceContentUpdated(
        previousState: GoCatalogScreen.ViewState,
        action: ServiceContentUpdated
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Service content ends the loading state. The content is stored as given by the action,
        // which getIntents builds from cart changes combined with service content.
        val newState = previousState.copy(isLoading = false, serviceContent = action.state)
        return Pair(newState, null)
    }

    fun processServiceState(
        previousState: GoCatalogScreen.ViewState,
        action: ServiceState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.state
        // Loading resets any earlier error to NONE. The final branch, content or empty, only
        // clears loading, so errorState keeps its last value until the next loading phase.
        val newState = if (state.isLoading) {
            previousState.copy(isLoading = true, errorState = GoCatalogScreen.ErrorState.NONE)
        } else if (state.isError) {
            // The error is shown through ErrorState with true and the error text. It must be a
            // String or null, or the cast throws.
            previousState.copy(isLoading = false, errorState = GoCatalogScreen.ErrorState(true, action.state.error as String?))
        } else {
            previousState.copy(isLoading = false)
        }
        return Pair(newState, null)
    }

    fun processShippingAddressUpdatedState(
        previousState: GoCatalogScreen.ViewState,
        action: ShippingAddressUpdatedState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.state
        // Content hands off to the command without touching state. An error shows a snack bar, and
        // loading changes nothing.
        if (state.isContent) {
            return Pair(previousState, ProcessShippingAddressUpdatedCommand(this))
        }
        if (state.isError) {
            val message = GoCatalogScreen.SnackBarMessage(null, state.error as String?)
            return Pair(previousState.copy(snackBarMessage = SingleEvent(message)), null)
        }
        return Pair(previousState, null)
    }

    fun processShippingAddresses(
        previousState: GoCatalogScreen.ViewState,
        action: ShippingAddresses
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // A non-empty list opens the address picker and closes the search dialog. An empty list
        // shows a fixed-text snack bar and leaves the dialogs as they are.
        val newState = if (action.addresses.isNotEmpty()) {
            previousState.copy(shippingAddresses = action.addresses, addressSearchState = null)
        } else {
            val message = GoCatalogScreen.SnackBarMessage(
                null,
                "\u041d\u0435\u0442 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043d\u044b\u0445 \u0430\u0434\u0440\u0435\u0441\u043e\u0432"
            )
            previousState.copy(snackBarMessage = SingleEvent(message))
        }
        return Pair(newState, null)
    }

    fun processShippingAddressesState(
        previousState: GoCatalogScreen.ViewState,
        action: ShippingAddressesState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // The addresses stream reaching this handler is filtered to non-content states in
        // getIntents. Only errors produce a snack bar; loading is ignored.
        val newState = if (action.state.isError) {
            val message = GoCatalogScreen.SnackBarMessage(null, action.state.error as String?)
            previousState.copy(snackBarMessage = SingleEvent(message))
        } else {
            previousState
        }
        return Pair(newState, null)
    }

    fun processShoppingCartItemsUpdateState(
        previousState: GoCatalogScreen.ViewState,
        action: ShoppingCartItemsUpdateState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.lce
        val isLoading = state.isLoading
        val error = state.error
        // Loading only sets the cart flag. An error shows a snack bar only when the error value is
        // non-null. Every other case clears the flag.
        val newState = if (isLoading) {
            previousState.copy(shoppingCartState = previousState.shoppingCartState.copy(isLoading = true))
        } else if (state.isError && error != null) {
            val shoppingCartState = previousState.shoppingCartState.copy(isLoading = false)
            val message = GoCatalogScreen.SnackBarMessage(null, error as String?)
            previousState.copy(snackBarMessage = SingleEvent(message), shoppingCartState = shoppingCartState)
        } else {
            previousState.copy(shoppingCartState = previousState.shoppingCartState.copy(isLoading = false))
        }
        return Pair(newState, null)
    }

    fun processShoppingCartLiveUpdated(
        previousState: GoCatalogScreen.ViewState,
        action: ShoppingCartLiveUpdated
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // State is unchanged. The debounce in getIntents already limits how often this command is
        // created.
        return Pair(previousState, ProcessShoppingCartLiveUpdatedCommand(this, action))
    }

    fun processShoppingCartLoadingState(
        previousState: GoCatalogScreen.ViewState,
        action: ShoppingCartLoadingState
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val state = action.lce
        val isLoading = state.isLoading
        // A content state triggers a follow-up command; other states only copy isLoading into the
        // cart state.
        val refreshCommand = if (state.isContent) ProcessShoppingCartLoadingStateCommand(this) else null
        val newState = previousState.copy(
            shoppingCartState = previousState.shoppingCartState.copy(isLoading = isLoading)
        )
        return Pair(newState, refreshCommand)
    }

    fun processShoppingCartUpdated(
        previousState: GoCatalogScreen.ViewState,
        action: ShoppingCartUpdated
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        val cart = action.shoppingCart
        // The displayed price is totalPrice minus discountTotalPrice, and a missing amount counts
        // as zero. For example, 1000 and 150 give 850, formatted by optionalDecimalFormat; 1000
        // with no discount gives 1000.
        val totalPrice = cart.totalPrice?.amount ?: BigDecimal.ZERO
        val discountTotalPrice = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
        val price = optionalDecimalFormat.format(totalPrice.subtract(discountTotalPrice))
        val shoppingCartState = previousState.shoppingCartState.copy(totalPrice = price)
        // A blank or missing short address falls back to a resource string. That fallback is also
        // what the incorrect-address comparison below sees.
        val address = cart.shippingAddress?.shortAddress?.nullIfBlank()
            ?: resourceReader.getString(2131952127)
        val items = cart.items
        val weight = if (items != null) items.calculateWeight() else 0.0f
        // Default weight limit of the cart
        val weightLimitMessage = if (weight >= (cart.weightLimit?.toFloat() ?: 15.0f)) {
            resourceReader.getFormattedString(2131952474, cart.weightLimit?.toInt() ?: 15)
        } else {
            null
        }
        // The incorrect-address dialog opens only when delivery is unavailable, the screen is not
        // loading and the address text differs from the one already in state. Repeated cart
        // updates for the same address therefore do not reopen it after dismissal.
        val incorrectAddress =
            if (!cart.deliveryAvailable && !previousState.isLoading && previousState.address != address) {
                cart.shippingAddress?.shortAddress ?: ""
            } else {
                null
            }
        // A new SingleEvent is emitted on every cart update. Its text is null unless the action
        // asks for the overload warning and the weight limit is reached.
        val message = GoCatalogScreen.SnackBarMessage(null, if (action.shouldShowOverload) weightLimitMessage else null)
        val newState = previousState.copy(
            address = address,
            snackBarMessage = SingleEvent(message),
            shoppingCartState = shoppingCartState,
            incorrectAddress = incorrectAddress
        )
        // The command receives the warning text, the previous state (not the new one) and the
        // cart, so it can compare against what was shown before this update.
        return Pair(newState, ProcessShoppingCartUpdatedCommand(this, message.message, previousState, cart))
    }

    fun processSpecifyAddressDialogDismiss(
        previousState: GoCatalogScreen.ViewState,
        action: SpecifyAddressDialogDismiss
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Only the message is cleared; nothing is retried after the dialog closes.
        return Pair(previousState.copy(specifyAddressMessage = null), null)
    }

    fun processSyncProducts(
        previousState: GoCatalogScreen.ViewState,
        action: SyncProducts
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // State is unchanged; syncing happens in the command.
        return Pair(previousState, ProcessSyncProductsCommand(this))
    }

    fun processToMuchProductsDialogDismissed(
        previousState: GoCatalogScreen.ViewState,
        action: ToMuchProductsDialogDismissed
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // Clearing the limit closes the too-many-products dialog; the blocked product is not
        // added.
        return Pair(previousState.copy(tooManyProductsLimit = null), null)
    }

    fun processUpdateTitleWelcomeLoader(
        previousState: GoCatalogScreen.ViewState,
        action: UpdateTitleWelcomeLoader
    ): Pair<GoCatalogScreen.ViewState, Command<ScreenAction>?> {
        // A name that is blank or null falls back to the same default title as initialState, so
        // the title never shows an empty name.
        val name = action.name
        val title = if (!name.isNullOrBlank()) {
            resourceReader.getFormattedString(2131953629, marketPlaceConfig.logo, name)
        } else {
            resourceReader.getFormattedString(R.string.go_catalog_title, marketPlaceConfig.logo)
        }
        // Only the title of the welcome loader is replaced; the rest of the loader built in
        // initialState is kept.
        val newState = previousState.copy(welcomeLoader = previousState.welcomeLoader.copy(title = title))
        return Pair(newState, null)
    }
}
