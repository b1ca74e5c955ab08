/*
 * Builds Epoxy rows for bucket products and sends every row action into one shared PublishRelay of
 * (event code, payload) pairs. Each row gets a keyed listener that wraps a per-product bucket
 * listener holding this controller, and taps call emit methods that push a pair onto eventRelay.
 * Callers subscribe through accessor methods that narrow the relay by code, typed with the payload
 * that code's emitter sends. Prices are rounded to two decimals and weights to three before
 * binding.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewCountProductModel_
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewWeightProductTestModel_
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.SwipeMenuVisible
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedProductListener
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedWeightProductListener
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState.Product
import java.math.BigDecimal
import java.math.RoundingMode
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

open class BaseBucketEpoxyController : TypedEpoxyController<DraneVanState>() {

    companion object {
        /**
         * These codes form the first element of each relay pair and must stay distinct, because
         * the accessors select events by code alone.
         */
        const val EVENT_PRODUCT_COUNT_INCREMENTED = 10011
        const val EVENT_PRODUCT_COUNT_DECREMENTED = 10012
        const val EVENT_REMOVE_ALL_CARD_PRODUCT = 10013
        const val EVENT_GO_TO_PRODUCT_SCREEN = 10014
        const val EVENT_PRODUCT_SCAN_AGAIN = 10015
        const val EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE = 10016
        const val EVENT_ADD_PACKAGE = 10022
        const val EVENT_REMOVE_PACKAGE = 10023
    }

    @JvmField
    internal val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Добавление продукта не по весу
     */
    internal fun addCountProductToBucket(model: Product, productId: Int, backButtonVisible: Boolean, isSwipeMenuVisible: Boolean, closeSwipeMenuAnimation: Boolean) {
        // Epoxy's add is only allowed during a model build, so call this from buildModels, and the
        // productId model id must be unique per build. The struck-out price is bound only when the
        // discount is at least 10 and the two price strings differ. For example, 15 with "100.00"
        // and "85.00" binds "100.00", while 5, or equal strings, binds "". The comparison is on
        // strings, so two nulls count as equal.
        ItemViewCountProductModel_()
            .id(productId.toLong())
            .quantity(model.quantity.toString())
            .name(model.name)
            .backButtonVisible(backButtonVisible)
            .discount(model.discountPercent)
            .oneCountPrice(
                model.originalPrice?.let {
                    // originalPrice wins when present and is rounded from its decimal string with
                    // HALF_EVEN. For example, 12.345 gives "12.34", 12.355 gives "12.36" and 5.0
                    // gives "5.00".
                    BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                } ?: kotlin.run {
                    // Fallback when originalPrice is null; price is non-null, so a string always
                    // results.
                    BigDecimal(model.price.toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                }
            )
            .finalItemPriceWithoutDiscount(
                if (
                    model.finalItemPrice == model.itemPriceWithoutDiscount ||
                    model.discountPercent < 10
                ) ""
                else model.itemPriceWithoutDiscount
            )
            .finalItemPrice(model.finalItemPrice)
            .swipeMenuVisible(
                SwipeMenuVisible(
                    isSwipeMenuVisible,
                    closeSwipeMenuAnimation
                )
            )
            .listener(
                KeyedProductListener(
                    productId,
                    BaseBucketAddCountListener(this, productId, model)
                )
            ).also { add(it) }
    }

    /**
     * Добавление продукта по весу
     */
    internal fun addWeightProductToBucket(model: Product, productId: Int, isSwipeMenuVisible: Boolean, closeSwipeMenuAnimation: Boolean) {
        // Mirrors the count row but binds weight instead of quantity and has no back button.
        // Weight is cut to three decimals with FLOOR, so 0.4567 becomes 0.456, and a null weight
        // stays null.
        ItemViewWeightProductTestModel_()
                .id(productId.toLong())
                .name(model.name)
                .discount(model.discountPercent)
                .weight(model.weight?.let { BigDecimal(it.toString()).setScale(3, RoundingMode.FLOOR) } ?: kotlin.run { null })
                .oneCountPrice(
                    model.originalPrice?.let {
                        BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                    } ?: kotlin.run {
                        BigDecimal(model.price.toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                    })
                .finalItemPriceWithoutDiscount(
                    if (
                        model.finalItemPrice == model.itemPriceWithoutDiscount ||
                        model.discountPercent < 10
                    ) ""
                    else model.itemPriceWithoutDiscount
                )
                .finalItemPrice(model.finalItemPrice)
                .swipeMenuVisible(
                    SwipeMenuVisible(
                        isSwipeMenuVisible,
                        closeSwipeMenuAnimation
                    )
                )
                .listener(
                    KeyedWeightProductListener(
                        productId,
                        BaseBucketAddWeightListener(
                            this,
                            productId,
                            model
                        )
                    )
                ).also { add(it) }
    }

    /**
     * The payload is Unit, so only the occurrence matters.
     */
    fun scanAgain() = eventRelay.filterMapByIndex<Pair<Int, Any>, Unit>(EVENT_PRODUCT_SCAN_AGAIN)

    /**
     * The Product comes from either listener's emitOpen.
     */
    fun goToDraneVanScreen() = eventRelay.filterMapByIndex<Pair<Int, Any>, Product>(EVENT_GO_TO_PRODUCT_SCREEN)

    /**
     * The payload is product.id as a Long, not the row key.
     */
    fun productQuantityIncrement() = eventRelay.filterMapByIndex<Pair<Int, Any>, Long>(EVENT_PRODUCT_COUNT_INCREMENTED)

    fun productQuantityDecrement() = eventRelay.filterMapByIndex<Pair<Int, Any>, Long>(EVENT_PRODUCT_COUNT_DECREMENTED)

    /**
     * Carries the whole Product from either listener's emitRemove.
     */
    fun productDeleteClick() = eventRelay.filterMapByIndex<Pair<Int, Any>, Product>(EVENT_REMOVE_ALL_CARD_PRODUCT)

    fun addPackage() = eventRelay.filterMapByIndex<Pair<Int, Any>, Unit>(EVENT_ADD_PACKAGE)

    fun removePackage() = eventRelay.filterMapByIndex<Pair<Int, Any>, Unit>(EVENT_REMOVE_PACKAGE)

    override fun buildModels(data: DraneVanState?) {
        buildModels()
    }
}

/**
 * Слушатель товара не по весу: контроллер и id товара для событий
 */
class BaseBucketAddCountListener(val controller: BaseBucketEpoxyController, val productId: Int, val product: Product) {

    // The count events carry the product's own id; productId is only the row key.
    fun emitIncrement() = controller.eventRelay.accept(BaseBucketEpoxyController.EVENT_PRODUCT_COUNT_INCREMENTED to product.id)

    /**
     * Emits on every tap whatever the current quantity; no lower bound is applied here.
     */
    fun emitDecrement() = controller.eventRelay.accept(BaseBucketEpoxyController.EVENT_PRODUCT_COUNT_DECREMENTED to product.id)

    /**
     * Remove and open send the Product captured when the row was built, not an id.
     */
    fun emitRemove() = controller.eventRelay.accept(BaseBucketEpoxyController.EVENT_REMOVE_ALL_CARD_PRODUCT to product)

    fun emitOpen() = controller.eventRelay.accept(BaseBucketEpoxyController.EVENT_GO_TO_PRODUCT_SCREEN to product)
}

/**
 * Слушатель товара по весу: контроллер и id товара для событий
 */
class BaseBucketAddWeightListener(val controller: BaseBucketEpoxyController, val productId: Int, val product: Product) {

    /**
     * Uses the same remove and open codes as the count listener, so subscribers cannot tell row
     * kinds apart by code.
     */
    fun emitRemove() = controller.eventRelay.accept(BaseBucketEpoxyController.EVENT_REMOVE_ALL_CARD_PRODUCT to product)

    fun emitOpen() = controller.eventRelay.accept(BaseBucketEpoxyController.EVENT_GO_TO_PRODUCT_SCREEN to product)
}
