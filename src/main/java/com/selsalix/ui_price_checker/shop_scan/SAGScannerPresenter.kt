/*
 * Drives a scanner screen as an MVI presenter. getIntents turns view events and model streams into
 * ScreenAction values, and reduce maps each action plus the current ViewState to a new state and
 * an optional deferred command. Commands hold the side effects: router navigation, search
 * requests, bucket blocking and writes of the selected shop id to preferences. Each command here
 * returns null, so none yields a follow-up action. Several streams are paired with the latest
 * boolean from observeFendeMex, which reduce reads as isScanGo to choose between two flows. Bucket
 * and shop ids taken from observeDraneVanInfo are kept in ViewState, and later QR scans are
 * checked against them.
 */
package com.selsalix.ui_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_scan.ProductScannerModel
import com.selsalix.domain_price_checker.shop_scan.ProductScannerModelImpl
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.repositories_price_checker.shop_select.ShopPersistenceImpl
import com.selsalix.ui_price_checker.R
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import app.dallabex.scan.ScannerPresenterCallback
import calsalio.DraneVanItem

/**
 * Every constructor dependency except schedulers is a public val, because reduce reaches them
 * through the presenter held by actionsReducer.
 */
class SAGScannerPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    val router: Router<Route, RouteContext>,
    val scanGoCheckingModel: ScanGoCheckingModel,
    val productScannerModel: ProductScannerModel,
    val scanGoOnboardingModel: ScanGoOnboardingModel,
    val productScreenModel: ProductScreenModel,
    val key: ScannerKey
) : BaseDispatchingMviPresenter<ScannerScreen.View, ScannerScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Built with this during construction. reduce reads router, key and the models from its
     * presenter property instead of from this.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * The screen starts in shop-QR mode with nothing loaded. Only the flash flag comes from key,
     * and isManualEnterEnabled stays null until observeManualEnterEnabled yields a non-loading
     * value.
     */
    override fun initialState(): ScannerScreen.ViewState {
        return ScannerScreen.ViewState(
            isLoading = false,
            error = false,
            notFoundError = null,
            isScanningShopQR = true,
            isScanPaused = false,
            foundProduct = null,
            shopId = null,
            bucketId = null,
            qrResult = null,
            isOpenDraneVanExist = false,
            isPurchaseConfirmation = false,
            isFlashEnabled = key.flashEnabled,
            isManualEnterEnabled = null,
            isGoHomeVisible = false,
            stopScanner = false
        )
    }

    /**
     * withLatestFrom drops scans and first-open events that arrive before observeFendeMex has
     * emitted once. combineLatest waits for both sources, then emits again whenever either of them
     * changes.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Observable.just(key) emits InitialStateSetToProduct once, on subscription.
        return listOf(
            productScreenModel.observeDraneVanInfo()
                .map { CheckingIsDraneVanExist(it) }
                .mergeWithAction { ScannerPresenterCallback(this, 0).invoke() },
            productScannerModel.observeSearchedProduct()
                .map { SearchedProductUpdated(it) }
                .mergeWithAction { ErrorShown },
            scanGoOnboardingModel.observeFirstOpen()
                .withLatestFrom(
                    scanGoCheckingModel.observeFendeMex(),
                    BiFunction { openedBefore, isScanGo -> OpenOnboarding(openedBefore, isScanGo) }
                )
                .mergeWithAction { ErrorShown },
            intent { it.onBackPressed }.map { BackPressed },
            intent { it.backDropCanceled }.map { BackDropCanceled },
            Observable.just(key).map { InitialStateSetToProduct(it) },
            intent { it.onQrOrCodeScanned }.withLatestFrom(
                scanGoCheckingModel.observeFendeMex(),
                BiFunction { qr, isScanGo -> QrOrCodeScanned(qr, isScanGo) }
            ),
            intent { it.onProductScanned }.withLatestFrom(
                scanGoCheckingModel.observeFendeMex(),
                BiFunction { code, isScanGo -> ProductScanned(code, isScanGo) }
            ),
            intent { it.onErrorShown }.map { ErrorShown },
            Observable.combineLatest(
                productScannerModel.observeProductInfo(),
                scanGoCheckingModel.observeFendeMex(),
                BiFunction { product, isScanGo -> FullProductInfo(product, isScanGo) }
            ),
            intent { it.onFoundProductShown }.map { FoundProductShown },
            intent { it.onGoHomePressed }.map { GoHomePressed },
            intent { it.onGoToDraneVanScreen }.map { GoToDraneVan },
            productScannerModel.observeManualEnterEnabled()
                .map { GetManualEnterEnabled(it) }
                .mergeWithAction { ScannerPresenterCallback(this, 1).invoke() },
            intent { it.onGoToScanWithExistDraneVan }.map { GoToScanWithExistDraneVan },
            intent { it.onGoToFirstStep }.map { GoToFirstStep(it) },
            intent { it.onReturnToMainScreen }.map { ReturnToMainScreen },
            intent { it.onReturnToGeolocation }.map { ReturnToGeolocation }
        )
    }

    /**
     * The new state is built synchronously. Router calls such as push, popTo and replace are made
     * here only to get a navigation function, which the returned lambda then invokes. Other
     * branches build the route and touch models only inside the lambda, so that work waits until
     * the lambda runs.
     */
    override fun reduce(
        state: ScannerScreen.ViewState, action: ScreenAction
    ): Pair<ScannerScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is BackDropCanceled -> {
                // Cancelling the backdrop returns to shop-QR scanning and clears the purchase
                // confirmation set by a mismatched QR or first-step shop.
                state.copy(isScanningShopQR = true, isScanPaused = false, isPurchaseConfirmation = false) to null
            }
            is BackPressed -> {
                // The key's flashEnabled flag chooses the back target, DraneVan, over the
                // generic router wrapper.
                if (presenter.key.flashEnabled) {
                    val navigation = presenter.router.popTo(SparRoute.DraneVan)
                    state to {
                        navigation()
                        null
                    }
                } else {
                    // This requires the injected router to be a ConductorAppRouter; otherwise the
                    // cast throws ClassCastException when the action is reduced.
                    val router = presenter.router as ConductorAppRouter
                    val navigation = router.back()
                    state to {
                        navigation()
                        null
                    }
                }
            }
            is CheckingIsDraneVanExist -> {
                // Only the first bucket is read. Example: content [{id 5, shopId 12, completeTime
                // null}] gives bucketId 5, shopId 12 and isOpenDraneVanExist true; a set
                // completeTime makes it false. Null or empty content keeps the earlier bucket
                // values.
                val product = action.listBucket.content?.takeIf { it.isNotEmpty() }
                if (product != null) {
                    state.copy(
                        bucketId = product.firstOrNull()?.id,
                        isOpenDraneVanExist = product.firstOrNull().run { this?.completeTime } == null,
                        shopId = product.firstOrNull()?.shopId
                    ) to null
                } else {
                    state to null
                }
            }
            is ErrorShown -> {
                // Clears both the generic error flag and the not-found text.
                state.copy(error = false, notFoundError = null) to null
            }
            is FoundProductShown -> {
                // Resumes scanning once the product shown by SearchedProductUpdated has been
                // displayed.
                state.copy(isScanPaused = false, foundProduct = null) to null
            }
            is FullProductInfo -> {
                // Unlike SearchedProductUpdated, every case here also sets stopScanner from the
                // latest isScanGo value.
                when {
                    action.product.isLoading -> {
                        state.copy(
                            isLoading = true,
                            notFoundError = null,
                            isScanPaused = true,
                            stopScanner = action.isScanGo
                        ) to null
                    }
                    // The error's message is shown as the not-found text.
                    action.product.isError -> {
                        state.copy(
                            isLoading = false,
                            notFoundError = action.product.error?.message,
                            isScanPaused = false,
                            stopScanner = action.isScanGo
                        ) to null
                    }
                    else -> {
                        // command stays null outside scan-go mode, so a loaded product then
                        // changes only the state.
                        var command: (() -> ScreenAction?)? = null
                        if (action.isScanGo) {
                            val product = action.product.content
                            // Fields with no source get fixed values: id 0, count 0 and weight
                            // 0.0. A null discount becomes 0, and shopId is widened to Long. With
                            // null content, item is null and the route is still pushed with it.
                            val item = product?.let {
                                DraneVanItem(
                                    id = 0,
                                    productId = it.id,
                                    name = it.name,
                                    price = it.price,
                                    shopId = it.shopId.toLong(),
                                    originalPrice = it.originalPrice,
                                    discountPercent = it.discount ?: 0,
                                    count = 0,
                                    unit = it.unit,
                                    barcode = it.barcode,
                                    weight = 0.0,
                                    isAlcohol = it.isAlcohol,
                                    isMarked = it.isMarked
                                )
                            }
                            val navigation = presenter.router.push(SparRoute.FendeMex(item, false))
                            command = {
                                navigation()
                                null
                            }
                        }
                        // foundProduct is cleared here, so this path never fills the found-product
                        // state the way a search result does.
                        state.copy(
                            isLoading = false,
                            notFoundError = null,
                            isScanPaused = false,
                            foundProduct = null,
                            stopScanner = action.isScanGo
                        ) to command
                    }
                }
            }
            is GetManualEnterEnabled -> {
                // Loading keeps the previous value, which is null before the first result. An
                // error turns manual entry off instead of leaving it unknown.
                if (action.enabled.isLoading) {
                    state to null
                } else if (action.enabled.isError) {
                    state.copy(isManualEnterEnabled = false) to null
                } else {
                    state.copy(isManualEnterEnabled = action.enabled.content) to null
                }
            }
            is GoHomePressed -> {
                // isGoHomeVisible is cleared even when the command finds neither tab route.
                val newState = state.copy(isGoHomeVisible = false)
                newState to {
                    val router = presenter.router as ConductorAppRouter
                    // Authorized tabs are checked first. When neither route is on the stack, no
                    // navigation happens.
                    if (router.hasRoute(SparRoute.AuthorizedTabs)) {
                        router.popTo(SparRoute.AuthorizedTabs)()
                    } else if (router.hasRoute(SparRoute.UnauthorizedTabs)) {
                        router.popTo(SparRoute.UnauthorizedTabs)()
                    }
                    null
                }
            }
            is GoToFirstStep -> {
                // Compares the chosen shop with the id held by productScreenModel. Example: shopId
                // 12 with a stored 12 pushes the first-step route. A stored 7 instead records 12
                // as qrResult and asks for purchase confirmation.
                if (action.shopId.toLong() == presenter.productScreenModel.getShopId()) {
                    val navigation = presenter.router.push(
                        SparRoute.FirstStepDraneVan(null, action.shopId.toLong())
                    )
                    state to {
                        navigation()
                        null
                    }
                } else {
                    state.copy(qrResult = action.shopId, isPurchaseConfirmation = true) to null
                }
            }
            is GoToDraneVan -> {
                val navigation = presenter.router.replace(SparRoute.DraneVan)
                state to {
                    navigation()
                    null
                }
            }
            is GoToScanWithExistDraneVan -> {
                // shopId, bucketId and qrResult come from the state captured when this action was
                // reduced, not from any later state. The shop id is saved and the bucket block
                // request is scheduled before the scanner route opens.
                state to {
                    val productScreenModel = presenter.productScreenModel
                    state.shopId?.let { shopId -> productScreenModel.saveShopId(shopId) }
                    state.bucketId?.let { bucketId ->
                        productScreenModel.scheduleRequest(ProductScreenModelImpl.Request.BlockBucket(bucketId))
                    }
                    // With the flash flag set, the stored QR result is passed to the scanner
                    // route; otherwise the route gets null.
                    val route = if (state.isFlashEnabled) {
                        SparRoute.FendeMexScanner(state.qrResult, false)
                    } else {
                        SparRoute.FendeMexScanner(null)
                    }
                    (presenter.router as ConductorAppRouter).openRoute(route) { false }()
                    null
                }
            }
            is InitialStateSetToProduct -> {
                // Only a key marking the shop as selected leaves shop-QR mode. The shop id is
                // written only when fromShopId is non-null; otherwise any value stored earlier
                // stays.
                if (action.key.isShopSelected) {
                    state.copy(isScanningShopQR = false, isScanPaused = false) to {
                        val shopId = action.key.fromShopId
                        if (shopId != null) {
                            // Remember the selected shop
                            val preferences = ((presenter.productScannerModel as ProductScannerModelImpl)
                                .shopPersistence as ShopPersistenceImpl).preferences
                            preferences.putString("PREF_SAG_SELECTED_SHOP", shopId)
                        }
                        null
                    }
                } else {
                    state to null
                }
            }
            is OpenOnboarding -> {
                state to {
                    // Onboarding opens only in scan-go mode and only when it was not opened
                    // before; otherwise the command does nothing.
                    if (!action.openedBefore && action.isScanGo) {
                        presenter.router.push(SparRoute.SAGOnboarding(true))()
                    }
                    null
                }
            }
            is ProductScanned -> {
                // Scanning pauses before the search starts, and the result comes back through
                // observeSearchedProduct as SearchedProductUpdated. The request's second argument
                // is the inverse of isScanGo. The cast requires productScannerModel to be a
                // ProductScannerModelImpl, or it throws ClassCastException.
                state.copy(isScanPaused = true, stopScanner = action.isScanGo) to {
                    (presenter.productScannerModel as ProductScannerModelImpl).scheduleRequest(
                        ProductScannerModelImpl.Request.SearchProduct(action.code, !action.isScanGo)
                    )
                    null
                }
            }
            is QrOrCodeScanned -> {
                // Outside scan-go mode, any scanned code is stored as the selected shop without
                // checking buckets.
                if (!action.isScanGo) {
                    state.copy(isScanningShopQR = false, stopScanner = action.isScanGo) to {
                        // Remember the scanned shop, or forget it when there is none
                        val id = action.qr
                        val preferences = ((presenter.productScannerModel as ProductScannerModelImpl)
                            .shopPersistence as ShopPersistenceImpl).preferences
                        if (id == null) {
                            preferences.remove("PREF_SAG_SELECTED_SHOP")
                        } else {
                            preferences.putString("PREF_SAG_SELECTED_SHOP", id)
                        }
                        null
                    }
                } else {
                    // In scan-go mode the code must parse as a Long, or toLong throws
                    // NumberFormatException.
                    val qr = action.qr.toLong()
                    val shopId = state.shopId
                    // Goes straight to DraneVan only when an open bucket exists and its shop
                    // equals the scanned code. An open bucket at another shop, including one with
                    // no known shop, asks for purchase confirmation. With no open bucket, the
                    // scanned shop is stored instead.
                    if (shopId == null || qr != shopId || state.isOpenDraneVanExist.not()) {
                        // Example with isOpenDraneVanExist true and shopId 12: qr 7 asks for
                        // confirmation, while qr 12 falls through to the DraneVan branch below.
                        // With no open bucket, the code is stored whatever shopId holds.
                        if (state.isOpenDraneVanExist && state.shopId != action.qr.toLong()) {
                            state.copy(
                                isPurchaseConfirmation = true, stopScanner = action.isScanGo
                            ) to null
                        } else state.copy(isScanningShopQR = false, stopScanner = action.isScanGo) to {
                            // Remember the scanned shop, or forget it when there is none
                            val id = action.qr
                            val preferences = ((presenter.productScannerModel as ProductScannerModelImpl)
                                .shopPersistence as ShopPersistenceImpl).preferences
                            if (id == null) {
                                preferences.remove("PREF_SAG_SELECTED_SHOP")
                            } else {
                                preferences.putString("PREF_SAG_SELECTED_SHOP", id)
                            }
                            null
                        }
                    } else {
                        // The scanned shop matches the open bucket's shop, so the stored
                        // preference is left unchanged and the DraneVan route opens directly.
                        val newState = state.copy(isScanningShopQR = false, stopScanner = action.isScanGo)
                        val navigation = (presenter.router as ConductorAppRouter)
                            .openRoute(SparRoute.DraneVan) { false }
                        newState to {
                            navigation()
                            null
                        }
                    }
                }
            }
            is ReturnToGeolocation -> {
                // Both return actions leave the state unchanged and only navigate.
                val navigation = presenter.router.replace(SparRoute.FendeMexShopSelect)
                state to {
                    navigation()
                    null
                }
            }
            is ReturnToMainScreen -> {
                val navigation = (presenter.router as ConductorAppRouter)
                    .openRoute(SparRoute.AuthorizedTabs) { false }
                state to {
                    navigation()
                    null
                }
            }
            is SearchedProductUpdated -> {
                // On success, scanning stays paused and foundProduct is set; FoundProductShown
                // later resumes scanning and clears it. None of these cases touches stopScanner.
                when {
                    action.product.isLoading -> {
                        state.copy(isLoading = true, notFoundError = null, isScanPaused = true) to null
                    }
                    action.product.isError -> {
                        state.copy(
                            isLoading = false,
                            notFoundError = action.product.error?.message,
                            isScanPaused = false
                        ) to null
                    }
                    else -> {
                        val product = action.product.content

                        // Prices go through formatAmount and the common_price string.
                        // originalPriceText stays null when there is no original price, and a null
                        // discount shows as 0. Null content gives a null foundProduct while
                        // scanning stays paused.
                        val productUM = product?.run {
                            ProductUM(
                                id = id,
                                name = name,
                                shopId = shopId,
                                unitText = presenter.resourceReader.getFormattedString(
                                    R.string.fm_product_max_unit, unit
                                ),
                                priceText = presenter.resourceReader.getFormattedString(
                                    R.string.common_price,
                                    price.formatAmount()
                                ),
                                originalPriceText = originalPrice?.let {
                                    presenter.resourceReader.getFormattedString(
                                        R.string.common_price, it.formatAmount()
                                    )
                                },
                                discountPercent = discount ?: 0,
                                barcode = barcode
                            )
                        }

                        state.copy(
                            isLoading = false,
                            notFoundError = null,
                            isScanPaused = true,
                            foundProduct = productUM
                        ) to null
                    }
                }
            }
        }
    }
}
