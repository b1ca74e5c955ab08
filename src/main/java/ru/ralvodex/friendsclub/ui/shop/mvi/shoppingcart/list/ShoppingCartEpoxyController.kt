/*
 * Builds the shopping cart screen as an Epoxy list from a cart state and a checkout state, and
 * turns taps, swipes and text input from its rows into typed Rx streams. Every row listener and
 * the static emit helpers push a pair of an integer event key and a payload into one shared
 * PublishRelay. Each public stream method hands that relay and one key to a helper and casts the
 * payload to its type. buildModels decides which rows appear and wires their listeners to the
 * relay, with addShoppingCartItem building the row for an available product. Subscribers must hold
 * the streams before the user acts, since a PublishRelay does not replay past events.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener
import ru.ralvodex.friendsclub.ui.core.items.Divider4Model_
import ru.ralvodex.friendsclub.ui.core.items.Divider8Model_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CounterfoilItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponInputItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemListener
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemView_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SubtotalErrorItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SubtotalItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SwipeMenuVisible
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.UnavailableItemListener
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.UnavailableItemViewModel_

/**
 * The cart state may arrive null, while the checkout state is typed non-null in buildModels.
 */
class ShoppingCartEpoxyController : Typed2EpoxyController<CartState, CheckoutState>() {

    companion object {

        /**
         * These keys tag each payload in eventRelay. A key must always be sent with the payload
         * type its stream casts to, otherwise the cast in that stream fails with a
         * ClassCastException.
         */
        private const val EVENT_PRODUCT_QUANTITY_INCREMENT = 1001
        private const val EVENT_PRODUCT_QUANTITY_DECREMENT = 1002
        private const val EVENT_PRODUCT_QUANTITY_CHANGE = 1003
        private const val EVENT_PRODUCT_DELETE = 1004
        private const val EVENT_PRODUCT_UNTIL_CHANGE = 1005
        private const val EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE = 1006
        private const val EVENT_COUPON_ADD = 1007
        private const val EVENT_COUPON_DELETE = 1008
        private const val EVENT_COUPON_CHANGE = 1009

        @JvmStatic
        fun emitCouponAdd(controller: ShoppingCartEpoxyController, coupon: String) {
            controller.eventRelay.accept(EVENT_COUPON_ADD to coupon)
        }

        @JvmStatic
        fun emitCouponDelete(controller: ShoppingCartEpoxyController, coupon: String) {
            controller.eventRelay.accept(EVENT_COUPON_DELETE to coupon)
        }

        @JvmStatic
        fun emitCouponChange(controller: ShoppingCartEpoxyController) {
            controller.eventRelay.accept(EVENT_COUPON_CHANGE to Unit)
        }
    }

    /**
     * Carries Pair(eventKey, payload) from all rows. Being a relay it never sends a terminal
     * event, and it keeps no value for late subscribers.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Quantity streams go through the throttle helper with 200 ms, while the delete and until
     * clicks below use the debounce helper with 325 ms. Int::class.javaObjectType is
     * java.lang.Integer, which the cast needs because the payload arrives boxed as Any.
     */
    fun productQuantityIncrement(): Observable<Int> = eventRelay.filterMapThrottle(EVENT_PRODUCT_QUANTITY_INCREMENT, 200L).cast(Int::class.javaObjectType)
    fun productQuantityDecrement(): Observable<Int> = eventRelay.filterMapThrottle(EVENT_PRODUCT_QUANTITY_DECREMENT, 200L).cast(Int::class.javaObjectType)
    fun productQuantityChange(): Observable<ProductQuantity> = eventRelay.filterMap(EVENT_PRODUCT_QUANTITY_CHANGE).cast(ProductQuantity::class.java)
    fun productDeleteClick(): Observable<Int> = eventRelay.filterMapDebounce(EVENT_PRODUCT_DELETE, 325L).cast(Int::class.javaObjectType)
    fun productUntilClick(): Observable<Int> = eventRelay.filterMapDebounce(EVENT_PRODUCT_UNTIL_CHANGE, 325L).cast(Int::class.javaObjectType)
    fun productSwipeMenuStateChange(): Observable<ProductSwipeMenuState> = eventRelay.filterMap(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE).cast(ProductSwipeMenuState::class.java)
    fun couponAdd(): Observable<String> = eventRelay.filterMap(EVENT_COUPON_ADD).cast(String::class.java)
    fun couponDelete(): Observable<String> = eventRelay.filterMap(EVENT_COUPON_DELETE).cast(String::class.java)
    /**
     * The payload is Unit already, so map {} only retypes the stream from Any to Unit.
     */
    fun couponChange(): Observable<Unit> = eventRelay.filterMap(EVENT_COUPON_CHANGE).map { }

    /**
     * Rows are added in a fixed order: the optional minimum-sum error, the coupon row, a divider,
     * each product followed by its own divider, the subtotal, then the counterfoil. Nothing is
     * built when cartState is null or when checkoutState is not Available.
     */
    override fun buildModels(cartState: CartState?, checkoutState: CheckoutState) {
        if(cartState == null) return
        val swipeMenuVisibleProductId = cartState.swipeMenuVisibleProductId
        val isCouponEnable = cartState.isCouponEnable
        if(checkoutState is CheckoutState.Available) {
            if(checkoutState is CheckoutState.Available.Inactive) {
                add(SubtotalErrorItemViewModel_().apply {
                    id("subtotal_error_item_view_id")
                    minSum(checkoutState.minTotalPrice)
                })
            }

            val coupon = cartState.coupon
            // A blank coupon such as "  " counts as no coupon, so the input row is shown and still
            // receives that blank text.
            if(coupon == null || coupon.isBlank()) {
                add(CouponInputItemViewModel_().apply {
                    id("coupon_input_item_view_id")
                    coupon(coupon)
                    error(cartState.couponError)
                    enabledView(isCouponEnable)
                    couponSubmitListener { coupon ->
                        eventRelay.accept(EVENT_COUPON_ADD to coupon)
                    }
                    couponChangeListener { eventRelay.accept(EVENT_COUPON_CHANGE to Unit) }
                })
            }else {
                add(CouponItemViewModel_().apply {
                    id("coupon_item_view_id")
                    coupon(coupon)
                    enabledView(isCouponEnable)
                    deleteListener { coupon ->
                        eventRelay.accept(EVENT_COUPON_DELETE to coupon)
                    }
                })
            }

            add(Divider8Model_().apply {
                id("divider_coupon")
            })

            // With swipeMenuVisibleProductId = 7, only product 7 gets an open menu, but every row
            // gets allowCloseAnimation = true. With null, both flags are false for all rows.
            cartState.products.forEachIndexed { index, product ->
                val isProductSwipeMenuVisible = swipeMenuVisibleProductId != null && product.id == swipeMenuVisibleProductId
                val allowCloseAnimation = swipeMenuVisibleProductId != null
                if(product.isAvailable) {
                    addShoppingCartItem(product, index, isProductSwipeMenuVisible, allowCloseAnimation)
                } else {
                    add(UnavailableItemViewModel_().apply {
                        // Product rows take the numeric product id as their Epoxy id, while
                        // dividers use the list index. Product ids must therefore be distinct
                        // within the cart for the Epoxy ids to stay distinct.
                        id(product.id.toLong())
                        name(product.name)
                        price(product.price)
                        subtotal(product.totalWithDiscount)
                        itemImageUrl(product.image)
                        swipeMenuVisible(SwipeMenuVisible(isProductSwipeMenuVisible, allowCloseAnimation))
                        // A full swipe open counts as a delete request and is sent under the same
                        // key as the delete button of available rows. It therefore reaches
                        // productDeleteClick through the same debounce.
                        unavailableItemListener(KeyedUnavailableProductListener(index, object : UnavailableItemListener {
                            override fun onSwipeOpened() {
                                eventRelay.accept(EVENT_PRODUCT_DELETE to product.id)
                            }

                            override fun onSwipeOpenChanged(isOpened: Boolean) {
                                eventRelay.accept(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE to ProductSwipeMenuState(product.id, isOpened))
                            }
                        }))
                    })
                }
                add(Divider4Model_().apply {
                    id("divider_$index")
                })
            }
            add(SubtotalItemViewModel_().apply {
                id("subtotal_item_view_id")
                subtotal(checkoutState.totalPrice)
            })
            add(CounterfoilItemViewModel_().apply {
                id("zigzag_item_view_id")
            })
        }
    }


    /**
     * Each callback sends this product's id, or a value built from it, under a fixed key. An item
     * click sends the increment key and a checkout click the decrement key. Submitted text becomes
     * a ProductQuantity change, a selection change becomes a swipe menu state, and an enabled
     * change sends the until key.
     */
    private fun addShoppingCartItem(
            product: CartState.Product,
            index: Int,
            isProductSwipeMenuVisible: Boolean,
            allowCloseAnimation: Boolean
    ) {
        val listener = object : ShoppingCartItemListener {
            override fun onItemClick() {
                eventRelay.accept(EVENT_PRODUCT_QUANTITY_INCREMENT to product.id)
            }

            override fun onDeleteClick() {
                eventRelay.accept(EVENT_PRODUCT_DELETE to product.id)
            }

            override fun onCouponSubmit(value: String) {
                eventRelay.accept(EVENT_PRODUCT_QUANTITY_CHANGE to ProductQuantity(product.id, value))
            }

            override fun onSelectionChanged(isSelected: Boolean) {
                eventRelay.accept(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE to ProductSwipeMenuState(product.id, isSelected))
            }

            override fun onCheckoutClick() {
                eventRelay.accept(EVENT_PRODUCT_QUANTITY_DECREMENT to product.id)
            }

            override fun onEnabledChanged(isEnabled: Boolean) {
                eventRelay.accept(EVENT_PRODUCT_UNTIL_CHANGE to product.id)
            }
        }
        // The image is turned into a string through a safe call, so a null image gives a null URL.
        add(ShoppingCartItemView_().apply {
            id(product.id.toLong())
            maxQuantityTextLength(product.maxQuantityTextLength)
            plusButtonEnabled(product.isIncrementEnabled)
            quantity(product.quantity)
            name(product.name)
            description(product.description)
            imageUrl(product.image?.toString())
            isSale(product.isSale)
            price(product.price)
            originalPrice(product.total)
            priceWithSale(product.totalWithDiscount)
            isIncrementEnabled(product.canChangeUnitType)
            unitType(product.currentType)
            overloadError(product.overloadError)
            swipeMenuVisible(SwipeMenuVisible(isProductSwipeMenuVisible, allowCloseAnimation))
            // The list index is given as the key, alongside the listener that captures this
            // product.
            shoppingCartItemListener(KeyedProductListener(index, listener))
        })
    }

    /**
     * Kotlin interface delegation forwards every ShoppingCartItemListener call to the wrapped
     * listener. The wrapper adds only the key passed to KeyedListener.
     */
    class KeyedProductListener(
            key: Int,
            listener: ShoppingCartItemListener
    ) : KeyedListener<ShoppingCartItemListener>(key, listener), ShoppingCartItemListener by listener

    /**
     * Wraps the unavailable row's listener the same way, pairing it with the row's list index.
     */
    class KeyedUnavailableProductListener(
            key: Int,
            listener: UnavailableItemListener
    ) : KeyedListener<UnavailableItemListener>(key, listener), UnavailableItemListener by listener
}
