/*
 * Drives the first step of the bucket screen as an MVI presenter. View intents and model streams
 * become Action values, reduce turns each action into a new ViewState plus an optional command,
 * and the command classes in this package carry out the side effects: model requests, reloads and
 * navigation. Bucket info from observeDraneVanInfo fills bucketId and shopId, and its command
 * reloads the bucket and asks the price controller about the package product. The bucket list and
 * that package info are then combined into the displayed state. Most commands read bucketId and
 * shopId from the snapshot they were built with, and while isError is set, the back, product,
 * clear and navigation actions fall back to reloading the bucket.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerModel
import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.mappers.toDraneVanItem
import com.selsalix.ui_scan_and_go.utils.infoAboutDraneVanState
import com.selsalix.ui_scan_and_go.utils.isInternetAvailable
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.calsalio.getBucketId
import ru.ralvodex.friendsclub.domain.entities.calsalio.getShopId
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Dependencies are public vals because the command classes read productScreenModel,
 * draneVanScreenModel, SAGPriceController and router from the presenter they receive. Several
 * commands cast these to their Impl or ConductorAppRouter types.
 */
class FirstStepDraneVanPresenter @Inject constructor(
    val draneVanScreenModel: DraneVanScreenModel,
    val productScreenModel: ProductScreenModel,
    val SAGPriceController: FendeMexPriceControllerModel,
    val router: Router<SparRoute, RouteContext>,
    val key: FirstStepDraneVanKey,
    schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<FirstStepDraneVanScreen.View, FirstStepDraneVanScreen.ViewState, Action>(
    schedulers
) {

    val reducer: ActionsReducer = ActionsReducer(this)

    /**
     * Starts with no bucket, no products and every flag false, so isLoading and isError both read
     * false until the first bucket list event is reduced.
     */
    override fun initialState(): FirstStepDraneVanScreen.ViewState =
        FirstStepDraneVanScreen.ViewState(
            draneVanState = null,
            listOfProducts = null,
            bucketId = null,
            shopId = null,
            isDifferentShop = false,
            isBucketEmpty = false,
            isClearDialogVisible = false,
            isError = false,
            isLoading = false,
            isRefreshing = false,
            // three minutes unless the key provides its own time
            timeToTransaction = key.startId ?: 180000L,
            remainingTime = null,
            packageState = null
        )

    /**
     * Each element is one action source. The first turns bucket info updates into GetDraneVanInfo
     * and is joined with loadAllUserBuckets through mergeWithAction. The second uses
     * combineLatest, so GetDraneVanWithPackage is emitted only after both the bucket list and
     * productInfoChanges have emitted at least once, and again on every later emission of either.
     * The rest map one view intent each to its Action.
     */
    override fun getIntents(): List<Observable<out Action>> = listOf(
        productScreenModel.observeDraneVanInfo()
            .map { GetDraneVanInfo(it) }
            .mergeWithAction { productScreenModel.loadAllUserBuckets() },

        Observable.combineLatest(
            productScreenModel.observeDraneVanList(),
            (SAGPriceController as FendeMexPriceControllerModelImpl).productInfoChanges,
            ::GetDraneVanWithPackage
        ),

        intent { it.backClickIntent() }
            .map { GoToDraneVan },

        intent { it.refreshIntent() }
            .map { Refresh },

        intent { it.transactionTimeResumedIntent() }
            .map { ResumedTimer(it) },

        intent { it.transactionTimeCanceledIntent() }
            .map { CanceledTimer(it) },

        intent { it.incrementQuantityIntent() }
            .map { IncrementProductQuantity(it) },

        intent { it.decrementQuantityIntent() }
            .map { DecrementProductQuantity(it) },

        intent { it.showClearDialogIntent() }
            .map { ShowClearDialog },

        intent { it.closeClearDialogIntent() }
            .map { CloseClearDialog },

        intent { it.clearBucketIntent() }
            .map { ClearDraneVan },

        intent { it.addPackageIntent() }
            .map { AddPackage },

        intent { it.removePackageIntent() }
            .map { RemovePackage },

        intent { it.removeTypeIntent() }
            .map { RemoveTypeFromBucket(it) },

        intent { it.productScreenIntent() }
            .map { GoToProductScreen(it) },

        intent { it.differentShopIntent() }
            .map { DifferentShop(it) },

        intent { it.scanAgainIntent() }
            .map { ScanAgain },

        intent { it.goToSecondStepIntent() }
            .map { GoToSecondStep },

        intent { it.dismissIntent() }
            .map { DismissBucketClearDialog }
    )

    /**
     * This when is an expression with no else branch, so it must cover every Action subtype; a new
     * Action will not compile until it gets a branch here. Every command in this package returns
     * null.
     */
    override fun reduce(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: Action
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> = when (action) {
        is CanceledTimer -> processCanceledTimer(previousState, action)
        is ClearDraneVan -> processClearDraneVan(previousState, action)
        is CloseClearDialog -> processCloseClearDialog(previousState, action)
        is GoToDraneVan -> processGoToDraneVan(previousState, action)
        is GoToProductScreen -> processGoToProductScreen(previousState, action)
        is IncrementProductQuantity -> processIncrementProductQuantity(previousState, action)
        is DecrementProductQuantity -> processDecrementProductQuantity(previousState, action)
        is RemoveTypeFromBucket -> processRemoveTypeFromBucket(previousState, action)
        is ShowClearDialog -> processShowClearDialog(previousState, action)
        is ResumedTimer -> processResumedTimer(previousState, action)
        is Refresh -> processRefresh(previousState, action)
        is GoToSecondStep -> processGoToSecondStep(previousState, action)
        is AddPackage -> processAddPackage(previousState, action)
        is RemovePackage -> processRemovePackage(previousState, action)
        is GetDraneVanWithPackage -> processGetDraneVanWithPackage(previousState, action)
        is GetDraneVanInfo -> processGetDraneVanInfo(previousState, action)
        is DifferentShop -> processDifferentShop(previousState, action)
        is ScanAgain -> processScanAgain(previousState, action)
        is DismissBucketClearDialog -> processDismissBucketClearDialog(previousState, action)
    }

    /**
     * The state is unchanged; the command captures this snapshot and so uses the bucketId known at
     * reduce time.
     */
    fun processAddPackage(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: AddPackage
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState to AddPackageCommand(previousState, this)

    /**
     * Stores the time left when the timer is cancelled. Once this value is non-null,
     * processGoToSecondStep prefers it over timeToTransaction.
     */
    fun processCanceledTimer(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: CanceledTimer
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState.copy(remainingTime = action.remainingTime) to null

    /**
     * Outside the error state, clearing needs a known bucketId. Without one,
     * ClearDraneVanRouteCommand still navigates but sends no clear request.
     */
    fun processClearDraneVan(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: ClearDraneVan
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> {
        // in the error state the bucket is only reloaded
        if (previousState.isError == true) {
            return previousState to ClearDraneVanCommand(previousState, this)
        }
        // Hides the dialog before the clear and navigation run. The error branch above leaves the
        // dialog flag as it was.
        return previousState.copy(isClearDialogVisible = false) to
            ClearDraneVanRouteCommand(previousState, this)
    }

    /**
     * Only hides the clear dialog; the bucket is not touched.
     */
    fun processCloseClearDialog(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: CloseClearDialog
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState.copy(isClearDialogVisible = false) to null

    /**
     * The decrement itself happens in the command through deleteItemFromBucket, using this
     * snapshot's list and bucketId.
     */
    fun processDecrementProductQuantity(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: DecrementProductQuantity
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState to DecrementProductQuantityCommand(previousState, action, this)

    /**
     * Only records the flag carried by the intent; no command runs.
     */
    fun processDifferentShop(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: DifferentShop
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState.copy(isDifferentShop = action.isDifferent) to null

    /**
     * Same effect as CloseClearDialog.
     */
    fun processDismissBucketClearDialog(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: DismissBucketClearDialog
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState.copy(isClearDialogVisible = false) to null

    /**
     * While loading or on error, the state is kept and nothing runs, so bucketId and shopId keep
     * their last known values.
     */
    fun processGetDraneVanInfo(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: GetDraneVanInfo
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> {
        val result = action.bucket
        if (result.isLoading) {
            return previousState to null
        }
        if (result.isError) {
            return previousState to null
        }
        // For loaded content, bucketId and shopId come from the list through getBucketId and
        // getShopId. GetDraneVanInfoCommand then reloads the first bucket and requests package
        // price info.
        val list = result.content
        return previousState.copy(
            bucketId = list.getBucketId(),
            shopId = list.getShopId()
        ) to GetDraneVanInfoCommand(result, this)
    }

    /**
     * A null bucket skips both the loading and error branches and is treated as empty.
     */
    fun processGetDraneVanWithPackage(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: GetDraneVanWithPackage
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> {
        val bucket = action.listProduct
        val packageInfo = action.packageInfo
        val productInfo = packageInfo?.content
        // Loading leaves isRefreshing as it was, so a refresh started by processRefresh stays
        // flagged until content or an error arrives.
        if (bucket != null && bucket.isLoading) {
            return previousState.copy(isError = false, isLoading = true) to null
        }
        // No command runs on error, so the empty-bucket navigation cannot fire here.
        if (bucket != null && bucket.isError) {
            return previousState.copy(isError = true, isLoading = true, isRefreshing = false) to null
        }
        // Totals are computed only once package info is present. Until then, bucketState is null
        // and every DraneVanState field below is null.
        val bucketState = if (productInfo != null) infoAboutDraneVanState(bucket?.content, productInfo) else null
        val products = bucket?.content
        // A PackageState is created on every pass; its price is null when package info is missing.
        val packageState = FirstStepDraneVanScreen.PackageState(productInfo?.price)
        // Both a null bucket and an empty content list count as empty. For example, a loaded
        // bucket with zero products gives isBucketEmpty true.
        val isEmpty = bucket?.content.isNullOrEmpty()
        // ProductNameComparator uses compareValues, so products with a null name sort first.
        val sortedProducts = bucketState?.products?.sortedWith(ProductNameComparator())
        val newBucketState = DraneVanState(
            sortedProducts,
            bucketState?.packageItem,
            bucketState?.finalSum,
            bucketState?.discountSum,
            bucketState?.sumWithoutDiscount,
            bucketState?.countOfProducts,
            bucketState?.packagePrice,
            bucketState?.isContainPackage,
            bucketState?.swipeMenuVisibleProductId
        )
        // The command checks the same bucket and navigates to SparRoute.DraneVan when it holds no
        // products.
        return previousState.copy(
            draneVanState = newBucketState,
            listOfProducts = products,
            isBucketEmpty = isEmpty,
            isError = false,
            isLoading = false,
            isRefreshing = false,
            packageState = packageState
        ) to GetDraneVanWithPackageCommand(bucket, this)
    }

    /**
     * In the error state, back reloads the bucket instead of leaving. Otherwise the navigation is
     * built here with a filter that returns false for every string, and GoToDraneVanRouteCommand
     * runs it later.
     */
    fun processGoToDraneVan(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: GoToDraneVan
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> {
        if (previousState.isError == true) {
            return previousState to GoToDraneVanCommand(previousState, this)
        }
        val navigation = (router as ConductorAppRouter).navigationCommand(SparRoute.DraneVan) { false }
        return previousState to GoToDraneVanRouteCommand(navigation)
    }

    /**
     * Same error fallback as processGoToDraneVan. Otherwise the tapped product is mapped with the
     * current shopId, which may be null, into a FendeMex route.
     */
    fun processGoToProductScreen(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: GoToProductScreen
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> {
        if (previousState.isError == true) {
            return previousState to GoToProductScreenCommand(previousState, this)
        }
        val route = SparRoute.FendeMex(action.product.toDraneVanItem(previousState.shopId), true)
        val navigation = (router as ConductorAppRouter).navigationCommand(route) { false }
        return previousState to GoToProductScreenRouteCommand(navigation)
    }

    /**
     * Navigates only when isInternetAvailable returns true; without a connection it reloads the
     * bucket and stays. For example, after a cancel stored a remainingTime of 95000, the route
     * gets 95000; with remainingTime null and the default timeToTransaction, it gets 180000.
     */
    fun processGoToSecondStep(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: GoToSecondStep
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> {
        if (isInternetAvailable()) {
            // remainingTime stays null until the timer has been cancelled at least once; until then
            // the whole time is handed on. The third argument is always null here.
            val route = SparRoute.SecondStepDraneVan(
                previousState.remainingTime ?: previousState.timeToTransaction,
                previousState.bucketId,
                null
            )
            val navigation = (router as ConductorAppRouter).navigationCommand(route) { false }
            return previousState to GoToSecondStepRouteCommand(navigation)
        }
        return previousState to GoToSecondStepCommand(previousState, this)
    }

    /**
     * The change is made in the command through addItemToBucket, using this snapshot's list and
     * bucketId.
     */
    fun processIncrementProductQuantity(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: IncrementProductQuantity
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState to IncrementProductQuantityCommand(previousState, this, action)

    /**
     * isRefreshing is cleared later by processGetDraneVanWithPackage, on content or on error.
     */
    fun processRefresh(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: Refresh
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState.copy(isRefreshing = true) to RefreshCommand(previousState, this)

    /**
     * The state is unchanged; RemovePackageCommand sends its own requests to both models.
     */
    fun processRemovePackage(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: RemovePackage
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState to RemovePackageCommand(previousState, this)

    /**
     * The command hands the action's product to removeProductFromBucket.
     */
    fun processRemoveTypeFromBucket(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: RemoveTypeFromBucket
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState to RemoveTypeFromBucketCommand(previousState, this, action)

    /**
     * A non-null time replaces timeToTransaction but not remainingTime, so once a cancel has
     * stored remainingTime, processGoToSecondStep still uses that stored value.
     */
    fun processResumedTimer(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: ResumedTimer
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> {
        val time = action.time
        if (time != null) {
            return previousState.copy(timeToTransaction = time) to null
        }
        return previousState to null
    }

    /**
     * ScanAgainCommand navigates only when shopId is known.
     */
    fun processScanAgain(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: ScanAgain
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState to ScanAgainCommand(previousState, this)

    /**
     * This is the only place that sets isClearDialogVisible to true.
     */
    fun processShowClearDialog(
        previousState: FirstStepDraneVanScreen.ViewState,
        action: ShowClearDialog
    ): Pair<FirstStepDraneVanScreen.ViewState, (() -> Action?)?> =
        previousState.copy(isClearDialogVisible = true) to null

}
