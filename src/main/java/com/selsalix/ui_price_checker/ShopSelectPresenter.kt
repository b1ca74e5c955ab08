/*
 * Drives the shop selection screen as an MVI presenter: getIntents turns view events, the scan&go
 * flag, bucket info and onboarding state into ScreenAction values, and reduce maps each action and
 * the current ViewState to a new state plus an optional deferred step that may run a model
 * request, navigate, or return the next action. Chains such as ShopSelected to ScanPressed, or
 * BackdropClickContinue to GoToScanWithExistDraneVan, pass through those deferred steps. Three
 * private fields carry data across actions: the loaded shops for re-sorting, the buckets for their
 * ids, and the shop picked while a backdrop question is open.
 */
package com.selsalix.ui_price_checker

import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.domain_price_checker.shop_select.Shop
import com.selsalix.domain_price_checker.shop_select.ShopsModel
import com.selsalix.domain_price_checker.shop_select.ShopsModelImpl
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModelImpl
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_price_checker.shop_select.ShopSelectScreen
import com.selsalix.ui_price_checker.shop_select.ShopUM
import com.selsalix.ui_price_checker.shop_select.distanceInMeters
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import ru.ralvodex.friendsclub.domain.entities.calsalio.getBucketId
import ru.ralvodex.friendsclub.domain.entities.calsalio.getShopId
import ru.ralvodex.friendsclub.domain.entities.calsalio.isBucketsOpen
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import shop.select.ProductScreenRefresher
import shop.select.ShopSelectCallback
import shop.select.ShopSelectIntentBinder

/**
 * Shop choice of the price checker and scan&go. Shops come from [shopsModel], sorted by the
 * distance to the user once a location is known; the open bucket, if any, comes from
 * [productScreenModel].
 */
class ShopSelectPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val shopsModel: ShopsModel,
    val resourceReader: ResourceReader,
    val productScreenModel: ProductScreenModel,
    val scanGoCheckingModel: ScanGoCheckingModel,
    val scanGoOnboardingModel: ScanGoOnboardingModel,
    val draneVanScreenModel: DraneVanScreenModel,
    val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<ShopSelectScreen.View, ShopSelectScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * reduce reaches the models and the router through this reducer's presenter, which is built
     * from this instance.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * Each value asks for the shop list again.
     */
    val relay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * The shop chosen while a bucket of another shop is open; kept until the backdrop is answered.
     */
    private var pendingShop: ShopUM? = null

    /**
     * Shops as loaded, kept so a new location can re-sort them without another request.
     */
    private var loadedShops: List<Shop> = emptyList()

    /**
     * The user's buckets as last loaded; the open one gives the bucket and shop ids.
     */
    private var buckets: List<DraneVan>? = null

    /**
     * Each read calls observeFendeMex again and gives a fresh stream; the cast fails if another
     * ScanGoCheckingModel implementation is injected.
     */
    private val isScanGo: Observable<Boolean>
        get() = (scanGoCheckingModel as ScanGoCheckingModelImpl).observeFendeMex()

    /**
     * The screen starts empty and idle: no shops, no location, no popups, and no open bucket until
     * the bucket info arrives.
     */
    override fun initialState(): ShopSelectScreen.ViewState =
        ShopSelectScreen.ViewState(
            shops = emptyList(),
            isLoading = false,
            error = null,
            askGeoPermissions = false,
            userLocation = null,
            nearestShopFoundPopup = null,
            cantFindGeoPopup = false,
            isOpenDraneVanExist = false,
            shopId = null,
            bucketId = null,
            isDifferentShop = false,
            isAlreadyExistBucketAvailable = false
        )

    /**
     * Intents that need the scan&go flag take its latest value; they are dropped until it has
     * emitted once.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // One callback instance maps every value of the first binder intent to its action.
        val callback = ShopSelectCallback(this, 0)
        return listOf(
            intent { ShopSelectIntentBinder(this, 0).bind(it) }
                .map { callback(it) as ScreenAction },
            intent { ShopSelectIntentBinder(this, 1).bind(it) }
                .map { LocationUpdated(it as GeoPoint) },
            intent { ShopSelectIntentBinder(this, 2).bind(it) }
                .withLatestFrom(isScanGo, BiFunction { _: Any, scanGo: Boolean -> RequestShops(scanGo) }),
            (productScreenModel as ProductScreenModelImpl).observeDraneVanInfo()
                .map { state ->
                    state.content?.let { buckets = it }
                    // The bucket list is replaced only when the state has content, so loading and
                    // error states keep the last known buckets for the ids read later.
                    CheckingIsDraneVanExist(state.mapContent { it.isBucketsOpen })
                },
            scanGoOnboardingModel.let { it as ScanGoOnboardingModelImpl }.observeFirstOpen()
                .withLatestFrom(isScanGo, BiFunction { openedBefore: Boolean, scanGo: Boolean -> OpenOnboarding(openedBefore, scanGo) }),
            intent { it.viewCreated }.map { ViewCreated },
            intent { it.viewDestroyed }.map { ViewDestroyed },
            intent { it.geoPermissionsResult }.map { GeoPermissionsGranted(it) },
            intent { it.nearPressed }.map { NearPressed },
            intent { it.nearestShopShown }.map { NearestShopShown },
            intent { it.cantFindShown }.map { CantFindShown },
            intent { it.refresh }
                .withLatestFrom(isScanGo, BiFunction { _: Unit, scanGo: Boolean -> ListRefreshed(scanGo) }),
            intent { it.shopChosen }
                .withLatestFrom(isScanGo, BiFunction { shop: ShopUM, scanGo: Boolean -> ShopSelected(shop, scanGo) }),
            intent { it.backPressed }.map { GoBack },
            intent { it.backdropContinue }.map { BackdropClickContinue },
            intent { it.backdropCreateNew }.map { BackdropClickCreateNew },
            intent { it.backdropDismissed }.map { BackdropDismissed },
            intent { it.backdropCanceled }.map { BackDropCanceled }
        )
    }

    override fun attachView(view: ShopSelectScreen.View) {
        super.attachView(view)
        // Runs after the base attach, so every attach, not only the first, sends one value that
        // asks for the list again.
        relay.accept(Unit)
    }

    /**
     * Each branch returns the new state and either null or a deferred step; a step that returns an
     * action, such as ShowCantFind or ScanPressed, continues the flow with that action.
     */
    override fun reduce(
        state: ShopSelectScreen.ViewState,
        action: ScreenAction
    ): Pair<ShopSelectScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is ViewCreated -> {
                // Location is asked for on every open; the buckets tell whether one is still open.
                state.copy(askGeoPermissions = true) to {
                    ProductScreenRefresher(presenter, 0).invoke()
                    null
                }
            }
            is ViewDestroyed -> {
                // Popups are not shown again when the view comes back.
                state.copy(askGeoPermissions = false, nearestShopFoundPopup = null, cantFindGeoPopup = false) to null
            }
            // The list is asked for as the price checker (isDallaBex) or as scan&go, the same flag
            // the price request sends.
            is RequestShops -> state.copy(isLoading = true) to {
                (presenter.shopsModel as ShopsModelImpl).scheduleRequest(ShopsModelImpl.ShopModelRequest.GetShops(!action.isScanGo))
                null
            }
            is ListRefreshed -> state.copy(isLoading = true) to {
                (presenter.shopsModel as ShopsModelImpl).scheduleRequest(ShopsModelImpl.ShopModelRequest.GetShops(!action.isScanGo))
                // Refresh acts like the first request: the loading flag is set now and the request
                // goes out in the deferred step.
                null
            }
            is ShopsStateUpdated -> {
                @Suppress("UNCHECKED_CAST")
                val shops = action.shops as LceStateGeneric<List<Shop>, String>
                // Only a state with content replaces the kept shops; while loading or after an
                // error the list on screen stays, and only the loading flag and error change.
                // Example: an error after two shops were loaded keeps both on screen.
                shops.content?.let { loadedShops = it }
                state.copy(
                    shops = if (shops.content != null) toShopsUM(loadedShops, state.userLocation) else state.shops,
                    isLoading = shops.isLoading,
                    error = shops.error
                ) to null
            }
            is GeoPermissionsGranted -> {
                if (action.granted) {
                    // The permission question is closed in both cases; only a grant asks the model
                    // for the user's location.
                    state.copy(askGeoPermissions = false) to {
                        (presenter.shopsModel as ShopsModelImpl).requestUserLocation()
                        null
                    }
                } else {
                    // Without location the list stays unsorted and the user is told why.
                    state.copy(askGeoPermissions = false) to { ShowCantFind }
                }
            }
            is LocationUpdated -> state.copy(
                userLocation = action.location,
                shops = toShopsUM(loadedShops, action.location)
            ) to null
            is NearPressed -> {
                // The list is sorted by distance, so the nearest shop is the first one with a
                // distance.
                val nearest = state.shops.firstOrNull { it.distance != null }
                when {
                    // Example: with distances 120 and 300 the popup shows the 120 shop; with no
                    // distances and no location permission is asked again; with no distances but a
                    // location the can't-find popup opens.
                    nearest != null -> state.copy(nearestShopFoundPopup = nearest) to null
                    state.userLocation == null -> state.copy(askGeoPermissions = true) to null
                    else -> state to { ShowCantFind }
                }
            }
            is NearestShopShown -> state.copy(nearestShopFoundPopup = null) to null
            is ShowCantFind -> state.copy(cantFindGeoPopup = true) to null
            is CantFindShown -> state.copy(cantFindGeoPopup = false) to null
            is CheckingIsDraneVanExist -> {
                // Null content, as while loading or after an error, counts as no open bucket.
                val isOpen = action.listBucket.content == true
                // The ids come from the buckets field kept by the bucket info stream and are
                // cleared when no bucket is open.
                state.copy(
                    isOpenDraneVanExist = isOpen,
                    isDraneVanEmpty = !isOpen,
                    bucketId = if (isOpen) buckets.getBucketId() else null,
                    shopId = if (isOpen) buckets.getShopId() else null
                ) to null
            }
            is CheckingExistingDraneVan -> {
                val isOpen = action.listBucket.content == true
                // Only the two flags change; the bucket and shop ids stay as they are.
                state.copy(isOpenDraneVanExist = isOpen, isDraneVanEmpty = !isOpen) to null
            }
            is ShopSelected -> {
                // A shop id that is not a number gives null. Example: with an open bucket of shop
                // 12, choosing shop "12" asks whether to continue it, while "15" asks about the
                // other shop.
                val shopId = action.shop.id.toLongOrNull()
                // Stored before the branch so ScanPressed, reached now or after a backdrop answer,
                // knows which shop to scan in.
                pendingShop = action.shop
                // In scan&go an open bucket has to be continued or dropped first; the question
                // differs when it belongs to another shop.
                if (action.isScanGo && state.isOpenDraneVanExist) {
                    if (state.shopId != shopId) {
                        state.copy(isDifferentShop = true) to null
                    } else {
                        state.copy(isAlreadyExistBucketAvailable = true) to null
                    }
                } else {
                    // Outside scan&go, or with no open bucket, the scanner opens straight away.
                    state.copy(isDifferentShop = false) to { ScanPressed }
                }
            }
            is ScanPressed -> {
                val shop = pendingShop
                // Cleared at once so a later ScanPressed does not reuse this shop; with nothing
                // pending the scanner route gets a null shop id.
                pendingShop = null
                state to {
                    // push returns a step that performs the navigation; the extra call runs it.
                    presenter.router.push(SparRoute.FendeMexScanner(shop?.id))()
                    null
                }
            }
            is BackdropClickContinue -> state.copy(
                isAlreadyExistBucketAvailable = false,
                isDifferentShop = false
            ) to { GoToScanWithExistDraneVan }
            is GoToScanWithExistDraneVan -> {
                // Continuing the open bucket drops the shop that was chosen.
                pendingShop = null
                state to {
                    presenter.router.push(SparRoute.DraneVan)()
                    null
                }
            }
            is BackdropClickCreateNew -> state.copy(
                isAlreadyExistBucketAvailable = false,
                isDifferentShop = false,
                isOpenDraneVanExist = false,
                bucketId = null,
                shopId = null
            ) to { ScanPressed }
            is BackdropDismissed, is BackDropCanceled -> {
                // Closing the backdrop either way forgets the chosen shop and hides both
                // questions.
                pendingShop = null
                state.copy(isAlreadyExistBucketAvailable = false, isDifferentShop = false) to null
            }
            is OpenOnboarding -> state to {
                // Onboarding is pushed only for scan&go and only when it was not opened before.
                if (!action.openedBefore && action.isScanGo) {
                    presenter.router.push(SparRoute.SAGOnboarding(true))()
                }
                null
            }
            is GoBack -> state to {
                presenter.router.back()()
                null
            }
        }
    }

    /**
     * Disabled shops are left out; with a location the list is sorted nearest first, shops
     * without coordinates last.
     */
    private fun toShopsUM(shops: List<Shop>, location: GeoPoint?): List<ShopUM> =
        shops
            .filter { it.enabled }
            .map {
                // A shop may have no distance; the sort places such shops after every measured
                // one. Example: distances 300, none, 120 become 120, 300, none; without a location
                // the loaded order is kept.
                ShopUM(
                    id = it.id,
                    name = it.name,
                    address = it.address,
                    distance = distanceInMeters(location, it.latitude, it.longitude),
                    latitude = it.latitude,
                    longitude = it.longitude,
                    openingTime = it.openingTime,
                    closingTime = it.closingTime,
                    cityName = it.cityName
                )
            }
            .let { list -> if (location == null) list else list.sortedBy { it.distance ?: Float.MAX_VALUE } }
}
