/*
 * Drives the scan-and-go bucket screen in an MVI loop: view intents and two productScreenModel
 * streams become Actions, and reduce turns each Action into a new ViewState plus an optional
 * deferred side effect. Bucket info arrives first and sets bucketId and shopId in the state. Every
 * later bucket operation (refresh, add, delete, clear, remove) reads those ids from the previous
 * state. Product-list updates rebuild the displayed DraneVanState, save the last product to
 * preferences and schedule removal of one fixed product type. Navigation goes through the router,
 * cast to ConductorAppRouter, to the scanner or product screens.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.repository_scan_and_go.product_screen.ProductScreenRepositoryImpl
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.mappers.toDraneVanItem
import com.selsalix.ui_scan_and_go.utils.addItemToBucket
import com.selsalix.ui_scan_and_go.utils.infoAboutDraneVanState
import com.selsalix.ui_scan_and_go.utils.deleteItemFromBucket
import com.selsalix.ui_scan_and_go.utils.isInternetAvailable
import com.selsalix.ui_scan_and_go.utils.refreshBucket
import com.selsalix.ui_scan_and_go.utils.removeProductFromBucket
import io.reactivex.Observable
import persistence.calsalio.product_bucket.ScanGoDraneVanInfoPersistenceImpl
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import javax.inject.Inject

/**
 * Quantity changes and removals never edit the state directly; they send requests through the
 * models, and the screen only changes when productScreenModel emits a new list.
 */
class DraneVanScreenPresenter @Inject constructor(
    private val draneVanScreenModel: DraneVanScreenModel,
    val productScreenModel: ProductScreenModel,
    private val router: Router<SparRoute, RouteContext>,
    schedulers: AppSchedulers
): BaseDispatchingMviPresenter<DraneVanScreen.View, DraneVanScreen.ViewState, Action>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * Everything starts as null or false until GetDraneVanInfo delivers a bucketId and
     * shopId.
     */
    override fun initialState(): DraneVanScreen.ViewState =
        DraneVanScreen.ViewState(null, null, null, null, false, false, false, false, false)

    /**
     * The first two streams come from productScreenModel: bucket info, with loadAllUserBuckets
     * attached through mergeWithAction, and the bucket's product list. Every other entry maps one
     * view intent onto one Action, passing along the product or id where the intent carries one.
     */
    override fun getIntents(): List<Observable<out Action>> =
        listOf<Observable<out Action>>(
            productScreenModel.observeDraneVanInfo().map { GetDraneVanInfo(it) }
                .mergeWithAction { productScreenModel.loadAllUserBuckets() },
            productScreenModel.observeDraneVanList().map { GetDraneVan(it) },
            intent { it.refreshIntent() }.map { Refresh },
            intent { it.clearDraneVanIntent() }.map { ClearDraneVan },
            intent { it.showClearDialogIntent() }.map { ShowClearDialog },
            intent { it.closeClearDialogIntent() }.map { CloseClearDialog },
            intent { it.dismissBucketClearDialogIntent() }.map { DismissBucketClearDialog },
            intent { it.goToNextStepIntent() }.map { GoToNextStep },
            intent { it.decrementProductQuantityIntent() }.map { DecrementProductQuantity(it) },
            intent { it.incrementProductQuantityIntent() }.map { IncrementProductQuantity(it) },
            intent { it.removeTypeFromBucketIntent() }.map { RemoveTypeFromBucket(it) },
            intent { it.goToScannerIntent() }.map { GoToScanner },
            intent { it.goToProductScreenIntent() }.map { GoToProductScreen(it) },
            intent { it.scanAgainIntent() }.map { ScanAgain }
        )


    /**
     * Each branch returns the next state and an optional side effect. Every side effect here
     * returns null, so none of them feeds a follow-up Action back into the loop.
     */
    override fun reduce(previousState: DraneVanScreen.ViewState, action: Action): Pair<DraneVanScreen.ViewState, (() -> Action?)?> = when (action) {
        is GoToNextStep -> {
            // Offline, the state is left as is and the bucket is only reloaded. Online, isError is
            // cleared before the scanner route is opened.
            if (isInternetAvailable()) {
                val newState = previousState.copy(isError = false)
                val sideEffect = fun(): Action? {
                    previousState.shopId?.let {

                        // Only this route sets isFromDraneVan. ScanAgain and GoToScanner open
                        // the scanner without it. With a null shopId, no navigation happens.
                        val draneVanListScreen = SparRoute.FendeMexScanner(
                            shopId = it.toString(),
                            isSearch = false,
                            isFromDraneVan = true
                        )
                        (router as ConductorAppRouter).openRoute(draneVanListScreen) { false }.invoke()
                    }
                    return null
                }
                newState to sideEffect
            } else {
                val sideEffect = fun(): Action? {
                    // With a null bucketId, which is the case before GetDraneVanInfo succeeds,
                    // refreshBucket is still called with null.
                    refreshBucket(previousState.bucketId, productScreenModel)
                    return null
                }
                previousState to sideEffect
            }

        }
        is IncrementProductQuantity -> {
            // The state is not changed here. Quantities shown on screen only change when the next
            // GetDraneVan action arrives.
            val sideEffect = fun(): Action? {
                // The current list content is passed in so that addItemToBucket can work from the
                // products already in the bucket; with no list loaded yet, it receives null.
                addItemToBucket(
                    productId = action.productId,
                    productScreenModel = productScreenModel,
                    orderId = previousState.bucketId,
                    scannedProducts = previousState.list?.content
                )
                return null
            }
            previousState to sideEffect
        }
        is DecrementProductQuantity -> {
            val sideEffect = fun(): Action? {
                // This mirrors the increment branch but calls deleteItemFromBucket with the same
                // bucket id and current list.
                deleteItemFromBucket(
                    productId = action.productId,
                    productScreenModel = productScreenModel,
                    orderId = previousState.bucketId,
                    scannedProducts = previousState.list?.content
                )
                return null
            }
            previousState to sideEffect
        }
        is Refresh -> {
            // isRefresh is set back to false by the next successful or failed GetDraneVan.
            val newState = previousState.copy(isRefresh = true)
            val sideEffect = fun(): Action? {
                refreshBucket(previousState.bucketId, productScreenModel)
                return null
            }
            newState to sideEffect
        }
        is ClearDraneVan -> {
            // While the last list load has failed, confirming the clear only retries the load.
            // isShowClear is not reset, so the dialog flag stays set.
            if (previousState.isError == true) {
                val sideEffect = fun(): Action? {
                    refreshBucket(previousState.bucketId, productScreenModel)
                    return null
                }
                previousState to sideEffect
            } else {
                // The dialog flag is dropped at once, but the emptied list only appears when the
                // refresh below produces a new GetDraneVan.
                val newState = previousState.copy(isShowClear = false)
                val sideEffect = fun(): Action? {
                    previousState.bucketId?.let {
                        // A null bucketId skips the clear request, but the refresh on the next
                        // line still runs, with null.
                        productScreenModel.scheduleRequest(
                            ProductScreenModelImpl.Request.ClearBucket(it)
                        )
                    }
                    // The refresh is scheduled right after the clear request, on the same bucket
                    // id.
                    refreshBucket(previousState.bucketId, productScreenModel)
                    return null
                }
                newState to sideEffect
            }
        }
        is RemoveTypeFromBucket -> {
            val sideEffect = fun(): Action? {
                // Receives both models because removal of a whole product type goes through
                // removeProductFromBucket rather than through a request scheduled here.
                removeProductFromBucket(
                    previousState.bucketId,
                    draneVanScreenModel,
                    productScreenModel,
                    action.product
                )
                return null
            }
            previousState to sideEffect
        }
        is ScanAgain -> {
            val sideEffect = fun(): Action? {
                previousState.shopId?.let {
                    // Same scanner route as GoToScanner, without isFromDraneVan. A null shopId
                    // means nothing opens.
                    val draneVanListScreen = SparRoute.FendeMexScanner(
                        shopId = it.toString(),
                        isSearch = false
                    )
                    (router as ConductorAppRouter).openRoute(draneVanListScreen) { false }.invoke()
                }
                return null
            }
            previousState to sideEffect
        }
        is GoToProductScreen -> {
            // With a failed list, a tap on a product only retries the load instead of opening the
            // product screen.
            if (previousState.isError == true) {
                val sideEffect = fun(): Action? {
                    refreshBucket(previousState.bucketId, productScreenModel)
                    return null
                }
                previousState to sideEffect
            } else {
                // The product is converted with the shop id from the state so the product screen
                // knows the shop; shopId may still be null here.
                val productData = action.product.toDraneVanItem(previousState.shopId)
                val route = SparRoute.FendeMex(
                    bucketItem = productData,
                    isFromBucket = true
                )
                // Unlike the other routes, the command is built inside reduce, and only invoking
                // it is deferred to the side effect.
                val command = (router as ConductorAppRouter).openRoute(route) { true }
                val sideEffect = fun(): Action? {
                    command.invoke()
                    return null
                }
                previousState to sideEffect
            }
        }
        is GoToScanner -> {
            val sideEffect = fun(): Action? {
                previousState.shopId?.let {

                    // Requires the injected router to be a ConductorAppRouter, as every navigation
                    // branch does.
                    val draneVanListScreen = SparRoute.FendeMexScanner(
                        shopId = it.toString(),
                        isSearch = false
                    )
                    (router as ConductorAppRouter).openRoute(draneVanListScreen) { false }.invoke()
                }
                return null
            }
            previousState to sideEffect


        }
        is GetDraneVanInfo -> {
            // Loading and error emissions of bucket info leave the state untouched and trigger
            // nothing, so the old ids stay.
            if (action.bucket.isLoading) {
                previousState to null
            } else if (action.bucket.isError) {
                previousState to null
            } else {
                // Only the first bucket in the content is used. An empty or null content sets both
                // bucketId and shopId to null.
                val newState = previousState.copy(
                    bucketId = action.bucket.content?.firstOrNull()?.id,
                    shopId = action.bucket.content?.firstOrNull()?.shopId
                )
                val effect = fun(): Action? {
                    // The refresh uses the id from the action, not from newState, because
                    // previousState inside later effects would be stale.
                    refreshBucket(action.bucket.content?.firstOrNull()?.id, productScreenModel)
                    return null
                }
                newState to effect
            }
        }
        is GetDraneVan -> {
            if (action.listProduct.isLoading) {
                // A new load clears any earlier error, so ClearDraneVan and GoToProductScreen act
                // normally again.
                val newState = previousState.copy(isLoading = true, isError = false)
                newState to null
            } else if (action.listProduct.isError) {
                // An error clears isRefresh so the refresh indicator stops. The cleared state is
                // also what later makes ClearDraneVan and GoToProductScreen fall back to a
                // refresh.
                val newState = previousState.copy(isLoading = true, isError = true, isRefresh = false)
                newState to null
            } else {
                // Totals and product count come from the full content, so the hidden product below
                // still counts towards them.
                val draneVanState = infoAboutDraneVanState(action.listProduct.content, null)
                // The product with id 137808 is never shown in the bucket list
                val pulledOutProducts = draneVanState?.products?.filter {
                    // Products are then sorted by name, for example "milk", "bread" becomes
                    // "bread", "milk".
                    it.id != 137808L
                }?.sortedBy { it.name }
                // isEmpty looks at the unfiltered content. A bucket holding only the hidden
                // product is therefore not empty, yet it shows no products.
                val newState = previousState.copy(
                    draneVanState = DraneVanState(
                        pulledOutProducts,
                        null,
                        draneVanState?.finalSum,
                        null,
                        null,
                        draneVanState?.countOfProducts,
                        null,
                        false,
                        draneVanState?.swipeMenuVisibleProductId
                    ),
                    list = action.listProduct,
                    isEmpty = action.listProduct.content.isNullOrEmpty(),
                    isLoading = false,
                    isError = false,
                    isRefresh = false
                )

                // The saved product is the last one in the raw list order, before filtering and
                // sorting, so it may be the hidden product.
                val effect = fun(): Action? {
                    // The last product of the bucket is remembered as the last scanned one
                    action.listProduct.content?.lastOrNull()?.let { product ->
                        val repository = (productScreenModel as ProductScreenModelImpl).repository as ProductScreenRepositoryImpl
                        val persistence = repository.persistence as ScanGoDraneVanInfoPersistenceImpl
                        val preferences = persistence.preferences as AndroidAppPreferencesImpl
                        preferences.apply {
                            // The putLong and putInt calls take the value first and the key
                            // second, while putString, putFloat and putBoolean take the key first.
                            putLong(product.id, "INFO_ABOUT_SCANNED_ITEM_ID")
                            putLong(product.productId, "INFO_ABOUT_SCANNED_PRODUCT_ID")
                            putString("INFO_ABOUT_SCANNED_PRODUCT_NAME", product.name)
                            putFloat("INFO_ABOUT_SCANNED_PRODUCT_PRICE", product.price.toFloat())
                            putLong(product.shopId, "INFO_ABOUT_SCANNED_PRODUCT_SHOP_ID")
                            product.originalPrice?.let { originalPrice ->
                                val price = try {
                                    originalPrice.toFloat()
                                } catch (e: Exception) {
                                    null
                                }
                                price?.let {
                                    putFloat(
                                        "INFO_ABOUT_SCANNED_PRODUCT_ORIGINAL_PRICE",
                                        it
                                    )
                                }
                            }
                            putInt(product.discountPercent, "INFO_ABOUT_SCANNED_PRODUCT_DISCOUNT_PERCENT")
                            putInt(product.count, "INFO_ABOUT_SCANNED_PRODUCT_COUNT")
                            putString("INFO_ABOUT_SCANNED_PRODUCT_UNIT", product.unit)
                            putString("INFO_ABOUT_SCANNED_PRODUCT_BARCODE", product.barcode)
                            product.weight?.let { weight ->
                                val value = try {
                                    weight.toFloat()
                                } catch (e: Exception) {
                                    null
                                }
                                value?.let {
                                    putFloat(
                                        "INFO_ABOUT_SCANNED_PRODUCT_WEIGHT",
                                        it
                                    )
                                }
                            }
                            putBoolean("INFO_ABOUT_SCANNED_PRODUCT_ALCOHOL", product.isAlcohol)
                            putBoolean("INFO_ABOUT_SCANNED_PRODUCT_MARKED", product.isMarked)
                        }
                    }
                    // Each successful list emission schedules removal of product type 137808
                    // whenever a bucket id is known, so this request repeats on every update.
                    previousState.bucketId?.let {
                        (draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(
                            DraneVanScreenModelImpl.Request.RemoveProductTypeInfo(it, 137808L)
                        )
                    }
                    return null
                }
                newState to effect
            }
        }
        is CloseClearDialog -> {
            // Closing and dismissing the clear dialog have the same effect: the flag is dropped
            // and no request is made.
            val newState = previousState.copy(isShowClear = false)
            newState to null
        }
        is DismissBucketClearDialog -> {
            val newState = previousState.copy(isShowClear = false)
            newState to null
        }
        is ShowClearDialog -> {
            // Only sets the flag. The actual clearing happens later, when ClearDraneVan arrives.
            val newState = previousState.copy(isShowClear = true)
            newState to null
        }
    }

}
