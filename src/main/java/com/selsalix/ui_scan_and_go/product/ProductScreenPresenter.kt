/*
 * Drives a product screen that shows one scanned product against the user's open bucket, as an MVI
 * presenter. getIntents turns the screen key, two model streams (the bucket list and the bucket's
 * item list) and the view's clicks into actions. reduce maps each action and the previous
 * ViewState to a new state plus an optional command lambda, which runs model requests or
 * navigation after the state is applied. Later actions read bucketId, listOfProducts, isError and
 * isWeightProductAdded from earlier ones, so adding, incrementing and decrementing reach a bucket
 * only once the bucket list has supplied an id. A private flag keeps bucket creation to one
 * pending request.
 */
package com.selsalix.ui_scan_and_go.product

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.product.ProductScreen.AddToCartButtonState
import com.selsalix.ui_scan_and_go.product.ProductScreen.DraneVanState
import com.selsalix.ui_scan_and_go.product.ProductScreen.ViewState
import com.selsalix.ui_scan_and_go.product.models.ProductUM
import com.selsalix.ui_scan_and_go.utils.addItemToBucket
import com.selsalix.ui_scan_and_go.utils.calculateUnitsTotal
import com.selsalix.ui_scan_and_go.utils.calculateWeightedTotal
import com.selsalix.ui_scan_and_go.utils.deleteItemFromBucket
import com.selsalix.ui_scan_and_go.utils.parsePriceFromBarcode
import com.selsalix.ui_scan_and_go.utils.refreshBucket
import io.reactivex.Observable
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.openRoute
import ru.ralvodex.friendsclub.domain.entities.calsalio.getBucketId
import ru.ralvodex.friendsclub.domain.entities.calsalio.getShopId
import ru.ralvodex.friendsclub.domain.entities.calsalio.isBucketsOpen
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import calsalio.DraneVanItem
import calsalio.isByWeight
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan

/**
 * Keeps no UI logic of its own beyond reduce; the screen key fixes the product (bucketItem) and
 * whether the screen was opened from the bucket, and neither changes for the presenter's lifetime.
 */
@Suppress("SpellCheckingInspection")
class ProductScreenPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val resourceReader: ResourceReader,
    private val router: Router<Route, RouteContext>,
    val productScreenModel: ProductScreenModel,
    private val screenKey: ProductScreenKey
) : BaseDispatchingMviPresenter<ProductScreen.View, ViewState, ScreenActions>(
    schedulers
) {

    private val reducer = ActionsReducer(this)

    /**
     * Set when a CreateBucket request is scheduled and cleared once the bucket list reports an
     * open bucket, so repeated closed-bucket emissions while creation is pending do not schedule
     * further requests.
     */
    private var isBucketCreationRequested = false

    /**
     * Before any bucket data arrives the price area shows the empty-bucket text with no
     * placeholder, and isGoToBucket is copied from the screen key; ScanOrGoToBucket later reads it
     * to choose between the bucket screen and the scanner.
     */
    override fun initialState(): ViewState {
        val bucketIsEmptyText = ProductScreen.DraneVanState(
            totalPrice = resourceReader.getString(R.string.bucket_is_empty),
            showPlaceholder = false
        )
        return ViewState(
            listOfProducts = null,
            foundProduct = null,
            isError = false,
            isWeightProductAdded = false,
            bucketId = null,
            shopId = null,
            isGoToBucket = screenKey.isFromBucket,
            addToCartButtonState = null,
            draneVanState = bucketIsEmptyText
        )
    }

    /**
     * The screen key is wrapped at once into ProductInfo. The bucket-list stream is merged with a
     * call to loadAllUserBuckets so the list is requested alongside subscription, and the bucket
     * item stream feeds ActualSumInBucket. Every other entry maps a view click to a parameterless
     * action.
     */
    override fun getIntents(): List<Observable<out ScreenActions>> {
        return listOf(
            Observable.just(screenKey).map<ScreenActions> { ProductInfo(it) },
            productScreenModel.observeDraneVanInfo()
                .map<ScreenActions> { CheckIsDraneVanCreated(it) }
                .mergeWithAction { productScreenModel.loadAllUserBuckets() },
            intent { it.onScanAgainIntent }.map<ScreenActions> { ScanAgain },
            intent { it.onBackPressedIntent }.map<ScreenActions> { OnBackPressed },
            intent { it.onDecrementClickIntent }.map<ScreenActions> { DecrementProductFromBucket },
            intent { it.onCartInfoClickIntent }.map<ScreenActions> { InfoCardClick },
            intent { it.onAddProductToBucketIntent }.map<ScreenActions> { AddProductToBucket },
            intent { it.onScanOrGoToBucketIntent }.map<ScreenActions> { ScanOrGoToBucket },
            productScreenModel
                .observeDraneVanList()
                .map<ScreenActions> { ActualSumInBucket(it) },
            intent { it.onIncrementClickIntent }.map<ScreenActions> { IncrementProductFromBucket }
        )
    }

    /**
     * Needed for the casts of LCE content to List<DraneVan> and List<DraneVanItem>, which are
     * unchecked because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reduce(
        previousState: ViewState,
        action: ScreenActions
    ): Pair<ViewState, Command<ScreenActions>?> {
        // State changes here are plain copies; anything that talks to the model or router goes
        // inside the returned lambda, and each lambda ends with null so it yields no follow-up
        // action.
        return when (action) {
            is OnBackPressed -> {
                // The route is built while reducing but only invoked inside the command. The cast
                // requires the injected router to be a ConductorAppRouter; any other
                // implementation throws ClassCastException here.
                val backScreenRoutes = (router as ConductorAppRouter).openRoute(
                    SparRoute.AuthorizedTabs
                ) { true }
                previousState to {
                    backScreenRoutes.invoke()
                    null
                }
            }

            is IncrementProductFromBucket -> {
                // Read from the previous state before the lambda, so the command works with the
                // item list as it stood when the click was reduced, not with a later emission.
                val listOfProducts = previousState.listOfProducts?.content
                previousState to {
                    // Without a bucket item in the screen key the click does nothing; the product
                    // id passed on always comes from the screen key.
                    screenKey.bucketItem?.let { bucketItem ->
                        addItemToBucket(
                            productId = bucketItem.productId,
                            productScreenModel = productScreenModel,
                            orderId = previousState.bucketId,
                            scannedProducts = listOfProducts
                        )
                    }
                    null
                }
            }

            is ProductInfo -> {
                // Prices go through toString before BigDecimal so a Double keeps its printed
                // digits: 1.1 gives 1.10, not the long binary expansion. HALF_EVEN then rounds
                // 2.345 to 2.34 and 2.355 to 2.36. For weighted items weight carries the value
                // parsed from the barcode; otherwise it is null.
                val productUM = action.screenKey.bucketItem?.run {
                    ProductUM(
                        id = productId,
                        name = name,
                        price = price.toString().toBigDecimal().setScale(2, RoundingMode.HALF_EVEN),
                        discountPercent = discountPercent,
                        discount = discountPercent,
                        unit = unit,
                        originalPrice = originalPrice?.toString()?.toBigDecimal()
                            ?.setScale(2, RoundingMode.HALF_EVEN),
                        barcode = barcode,
                        weight = if (isByWeight()) parsePriceFromBarcode(barcode) else null,
                        isAlcohol = isAlcohol
                    )
                }

                // When the screen key has no bucket item, foundProduct becomes null and nothing
                // else in the state changes.
                previousState.copy(
                    foundProduct = productUM
                ) to null
            }

            is CheckIsDraneVanCreated -> {
                when {
                    // A failed bucket-list load leaves the state untouched and runs no command, so
                    // the screen keeps whatever buttons it already showed.
                    action.listBucket.isError -> {
                        previousState to null
                    }

                    // While the bucket list loads, only the increment and decrement buttons are
                    // shown; the add, go-to-bucket and check-bucket buttons are hidden.
                    action.listBucket.isLoading -> {
                        previousState.copy(
                            addToCartButtonState = AddToCartButtonState(
                                isIncrementDecrementButtonsVisible = true,
                                isGoToBucketButtonVisible = false,
                                isCheckBucketButtonVisible = false,
                                isAddProductToCartVisible = false
                            )
                        ) to null
                    }

                    else -> {
                        // Content may be null here; getBucketId, getShopId and isBucketsOpen are
                        // extensions called on the nullable list, so bucketId and shopId are taken
                        // from whatever the list holds before the command runs.
                        val buckets = action.listBucket.content as List<DraneVan>?
                        val bucketId = buckets.getBucketId()
                        previousState.copy(
                            bucketId = bucketId,
                            shopId = buckets.getShopId()
                        ) to {
                            // With an open bucket the flag is reset, and only the first bucket in
                            // the list is used: its id becomes the saved bucket id and its items
                            // are refreshed, which later feeds ActualSumInBucket.
                            if (buckets.isBucketsOpen) {
                                isBucketCreationRequested = false
                                buckets?.firstOrNull()?.let { bucket ->
                                    screenKey.bucketItem?.apply {
                                        productScreenModel.saveShopId(shopId)
                                    }
                                    // A bucket without an id skips both the save and the refresh,
                                    // but the shop id of the bucket item has already been saved.
                                    val draneVanId = bucket.id?.toLong()
                                    draneVanId?.let { bucketId ->
                                        productScreenModel.saveDraneVanId(bucketId)
                                        refreshBucket(
                                            orderId = bucketId,
                                            productScreenModel = productScreenModel
                                        )
                                    }
                                }
                            } else {
                                // As above, the bucket is created for the bucket item's shopId.
                                // Without a bucket item no creation is requested and the bucket
                                // list is not reloaded; creation is requested only once.
                                if (!isBucketCreationRequested) {
                                    screenKey.bucketItem?.apply {
                                        isBucketCreationRequested = true
                                        productScreenModel.scheduleRequest(
                                            ProductScreenModelImpl.Request.CreateBucket(
                                                shopId = shopId
                                            )
                                        )
                                        // The model reloads the bucket list once the creation
                                        // has finished, so this branch runs again and picks up
                                        // the new bucket once isBucketsOpen reports it.
                                    }
                                }
                            }
                            null
                        }
                    }
                }
            }

            is ActualSumInBucket -> {
                when {
                    // While items load, the price area shows a placeholder and the add button is
                    // offered only for items not sold by weight; a weighted product, or a missing
                    // bucket item, leaves it hidden.
                    action.listProduct.isLoading -> previousState.copy(
                        isError = false,
                        addToCartButtonState = AddToCartButtonState(
                            isIncrementDecrementButtonsVisible = true,
                            isGoToBucketButtonVisible = true,
                            isCheckBucketButtonVisible = true,
                            isAddProductToCartVisible = screenKey.bucketItem?.run { !isByWeight() }
                                ?: false
                        ),
                        draneVanState = ProductScreen.DraneVanState(
                            totalPrice = "",
                            showPlaceholder = true
                        )
                    ) to null
                    // On a load error isError is set, the add button is hidden and a placeholder
                    // replaces the total; AddProductToBucket and InfoCardClick then retry through
                    // refreshBucket instead of their normal action.
                    action.listProduct.isError -> previousState.copy(
                        isError = true,
                        addToCartButtonState = AddToCartButtonState(
                            isIncrementDecrementButtonsVisible = true,
                            isGoToBucketButtonVisible = true,
                            isCheckBucketButtonVisible = true,
                            isAddProductToCartVisible = false
                        ),
                        draneVanState = ProductScreen.DraneVanState(
                            totalPrice = "",
                            showPlaceholder = true
                        )
                    ) to null
                    else -> {
                        val listOfProduct = action.listProduct.content as List<DraneVanItem>?

                        val unitsTotal = calculateUnitsTotal(listOfProduct) ?: BigDecimal.ZERO
                        val weightedTotal = calculateWeightedTotal(listOfProduct) ?: BigDecimal.ZERO

                        // A null total from either helper counts as zero. For example a units
                        // total of 120.50 and a weighted total of 35.20 add to 155.70, which
                        // toString shows as "155.70" because BigDecimal addition keeps two
                        // decimals.
                        val allItemTotal  = unitsTotal + weightedTotal

                        // Weighted items are matched by item id, the rest by product id
                        val listBucketItemsById = screenKey.bucketItem?.let { bucketItem ->
                            if (listOfProduct.isNullOrEmpty()) {
                                null
                            } else {
                                // Each weighed scan is its own bucket line, so the match is on the
                                // line id; piece goods share a product id, so three lines with the
                                // same productId give a list of size 3. An empty or null item list
                                // gives null instead of an empty list.
                                listOfProduct.filter {
                                    if (bucketItem.isByWeight()) {
                                        it.id == bucketItem.id
                                    } else {
                                        it.productId == bucketItem.productId
                                    }
                                }
                            }
                        }

                        // True only when the product is sold by weight and its line was found in
                        // the bucket; it drives the already-on-cart title and is stored as
                        // isWeightProductAdded.
                        val isWeightSucceed = !listBucketItemsById.isNullOrEmpty() &&
                            screenKey.bucketItem?.isByWeight() == true

                        // The product is already in the bucket: increment and decrement are
                        // hidden, the go-to-bucket and check-bucket buttons are shown, and the
                        // total comes from all items, not just this product.
                        if (!listBucketItemsById.isNullOrEmpty()) {
                            previousState.copy(
                                listOfProducts = action.listProduct as LceStateGeneric<List<DraneVanItem>, Throwable>,
                                isError = false,
                                isWeightProductAdded = isWeightSucceed,
                                addToCartButtonState = AddToCartButtonState(
                                    isIncrementDecrementButtonsVisible = false,
                                    isGoToBucketButtonVisible = true,
                                    isCheckBucketButtonVisible = true,
                                    isAddProductToCartVisible =
                                       screenKey.bucketItem?.run {
                                           !isByWeight()
                                       }
                                           ?: false,
                                    buttonTitle = when {
                                        // For units other than the two kilogram spellings the
                                        // title is the add-to-cart text formatted with the number
                                        // of matching lines, so three matching lines put "3" into
                                        // the string.
                                        screenKey.bucketItem?.unit != "кг." && screenKey.bucketItem?.unit != "KG" -> {
                                            resourceReader.getFormattedString(
                                                R.string.add_to_cart,
                                                listBucketItemsById.size.toString()
                                            )
                                        }
                                        else -> ""
                                    }.let {
                                        when {
                                            screenKey.bucketItem?.unit == "кг." || screenKey.bucketItem?.unit == "KG" && !isWeightSucceed -> {
                                                resourceReader.getString(R.string.add_unit_to_cart)
                                            }

                                            else -> it
                                        }
                                    }.let {
                                        if (screenKey.bucketItem?.unit == "кг." ||
                                            screenKey.bucketItem?.unit == "KG" && isWeightSucceed
                                        ) {
                                            resourceReader.getString(R.string.already_on_cart)
                                        } else {
                                            it
                                        }
                                    }
                                ),
                                draneVanState = DraneVanState(
                                    totalPrice = allItemTotal.toString(),
                                    showPlaceholder = false
                                )
                            ) to null
                        } else {
                            // The product is not in the bucket: every button flag is off, and the
                            // title depends on the previous isWeightProductAdded, so a weighted
                            // product that was added earlier keeps the already-on-cart text until
                            // a matching line appears.
                            previousState.copy(
                                listOfProducts = action.listProduct as LceStateGeneric<List<DraneVanItem>, Throwable>,
                                isError = false,
                                addToCartButtonState = AddToCartButtonState(
                                    isIncrementDecrementButtonsVisible = false,
                                    isAddProductToCartVisible = false,
                                    isCheckBucketButtonVisible = false,
                                    isGoToBucketButtonVisible = false,
                                    buttonTitle = when {
                                        previousState.isWeightProductAdded == true -> resourceReader.getString(R.string.already_on_cart)
                                        else -> {
                                            resourceReader.getString(R.string.add_unit_to_cart)
                                        }
                                    }
                                ),
                                draneVanState = DraneVanState(
                                    totalPrice = allItemTotal.toString(),
                                    showPlaceholder = false
                                )
                            ) to null
                        }
                    }
                }
            }

            is DecrementProductFromBucket -> {
                // Mirrors the increment case, passing the same previous-state item list and bucket
                // id to deleteItemFromBucket.
                val listOfProducts = previousState.listOfProducts?.content
                previousState to {
                    screenKey.bucketItem?.let { bucketItem ->
                        deleteItemFromBucket(
                            productId = bucketItem.productId,
                            productScreenModel = productScreenModel,
                            orderId = previousState.bucketId,
                            scannedProducts = listOfProducts
                        )
                    }
                    null
                }
            }

            is AddProductToBucket -> {
                // Because && binds tighter than ||, this opens the bucket screen when there is no
                // error and either the add button is visible or a weighted product has been added.
                // Since the add button is only visible for a non-weighted product that is in the
                // bucket or still loading, a tap at that point navigates instead of adding again.
                if (previousState.addToCartButtonState?.isAddProductToCartVisible == true &&
                    previousState.isError == false ||
                    previousState.isWeightProductAdded == true &&
                    previousState.isError == false
                ) {
                    val bucketRoute = router.push(SparRoute.DraneVan)
                    previousState to {
                        bucketRoute.invoke()
                        null
                    }
                } else if (previousState.isError == true) {
                    // In the error state the tap only reloads the bucket items; nothing is added
                    // and the state is unchanged.
                    previousState to {
                        refreshBucket(
                            orderId = previousState.bucketId,
                            productScreenModel = productScreenModel
                        )
                        null
                    }
                } else {
                        // The buttons switch at once to their in-bucket layout before the request
                        // finishes, and isWeightProductAdded takes isByWeight of the bucket item,
                        // which is null when there is none. The request and refresh are sent only
                        // when both a bucket item and a bucket id exist.
                        previousState.copy(
                            isWeightProductAdded = screenKey.bucketItem?.isByWeight(),
                            addToCartButtonState = AddToCartButtonState(
                                isIncrementDecrementButtonsVisible = false,
                                isGoToBucketButtonVisible = true,
                                isCheckBucketButtonVisible = true,
                                isAddProductToCartVisible = screenKey.bucketItem?.run { !isByWeight() }
                                    ?: false
                            )
                        ) to {
                            screenKey.bucketItem?.let { bucketItem ->
                                previousState.bucketId?.let { bucketId ->
                                    val decimal = if (bucketItem.isByWeight()) {
                                        // Only weighted products send a weight, taken from the
                                        // value encoded in the barcode; piece goods send null,
                                        // with the barcode passed as code in both cases.
                                        parsePriceFromBarcode(bucketItem.barcode).toDouble()
                                    } else null
                                    productScreenModel.scheduleRequest(
                                        ProductScreenModelImpl.Request.AddedInfo(
                                            bucketId = bucketId,
                                            productId = bucketItem.productId,
                                            weight = decimal,
                                            code = bucketItem.barcode
                                        )
                                    )
                                    // Reloading the items after scheduling the add makes the next
                                    // ActualSumInBucket emission replace the optimistic state with
                                    // the bucket's contents.
                                    refreshBucket(
                                        orderId = previousState.bucketId,
                                        productScreenModel = productScreenModel
                                    )
                                }
                            }
                            null
                        }
                }
            }

            is ScanOrGoToBucket -> {
                previousState to {
                    // isGoToBucket comes from the screen key's isFromBucket, so a screen opened
                    // from the bucket returns there and any other opens the scanner for the
                    // current shopId.
                    if (previousState.isGoToBucket == true) {
                        router.openRoute(SparRoute.DraneVan).invoke()
                    } else {
                        (router as ConductorAppRouter).openRoute(SparRoute.FendeMexScanner(previousState.shopId.toString())) { false }
                            .invoke()
                    }
                    null
                }
            }

            is ScanAgain -> {
                // Always opens the scanner for the current shopId, whatever isGoToBucket holds.
                previousState to {
                    (router as ConductorAppRouter).openRoute(
                        SparRoute.FendeMexScanner(previousState.shopId.toString())
                    ) { false }.invoke()
                    null
                }
            }

            is InfoCardClick -> {
                // Like AddProductToBucket, an error turns the tap into a reload of the bucket
                // items; otherwise the bucket screen is opened through openRoute.
                if (previousState.isError == true) {
                    previousState to {
                        refreshBucket(
                            orderId = previousState.bucketId,
                            productScreenModel = productScreenModel
                        )
                        null
                    }
                } else {
                    val bucketRoute = router.openRoute(SparRoute.DraneVan)
                    previousState to {
                        bucketRoute.invoke()
                        null
                    }
                }
            }

        }
    }

}
