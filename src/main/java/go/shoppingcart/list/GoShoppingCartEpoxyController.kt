/*
 * Turns the cart state and the checkout state into an Epoxy list. The list holds an optional
 * minimum-order row, an optional coupon field, one row per product (full or unavailable) and a
 * closing totals row. Every row callback pushes an (event code, payload) pair into one
 * PublishRelay. The public accessors filter that relay by code, may throttle or debounce it, and
 * cast the payload to the event's type. A PublishRelay only reaches its current subscribers, so
 * events sent before the screen subscribes to an accessor are lost.
 */
package go.shoppingcart.list

import app.shoppingcart.function.GoShoppingCartFunction
import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import go.shoppingcart.GoShoppingCartScreen
import go.shoppingcart.list.itemview.GoCouponModelViewModel_
import go.shoppingcart.list.itemview.GoShoppingCartInfoModelViewModel_
import go.shoppingcart.list.itemview.GoShoppingCartItemView_
import go.shoppingcart.list.itemview.GoUnavailableItemViewModel_
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController.KeyedProductListener
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController.KeyedUnavailableProductListener
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemListener
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SubtotalErrorItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SwipeMenuVisible
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.UnavailableItemListener

/**
 * Builds the express delivery cart list (coupon field, product rows, totals) from the cart state
 * and reports every user action through one event stream, exposed as typed per-event observables.
 */
class GoShoppingCartEpoxyController : Typed2EpoxyController<GoShoppingCartScreen.CartState, CheckoutState>() {

    companion object {

        /**
         * The codes only have to differ from each other, because each accessor filters the shared
         * relay by one of them; a duplicate would merge two streams and make a cast fail on the
         * other stream's payload.
         */
        private const val EVENT_PRODUCT_QUANTITY_INCREMENT = 1001
        private const val EVENT_PRODUCT_QUANTITY_DECREMENT = 1002
        private const val EVENT_PRODUCT_QUANTITY_CHANGE = 1003
        private const val EVENT_PRODUCT_DELETE = 1004
        private const val EVENT_PRODUCT_UNTIL_CHANGE = 1005
        private const val EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE = 1006
        private const val EVENT_COUPON_BUTTON_CLICK = 1007
        private const val EVENT_COUPON_INPUT = 1008
        private const val EVENT_COUPON_FOCUS_CHANGE = 1009

        /**
         * The coupon field's callbacks, reached through GoShoppingCartFunction; each returns Unit
         * as the function object it stands behind.
         */
        @JvmStatic
        fun onCouponSubmit(controller: GoShoppingCartEpoxyController, coupon: String): Any {
            controller.eventRelay.accept(EVENT_COUPON_BUTTON_CLICK to coupon)
            return Unit
        }

        @JvmStatic
        fun onCouponTextChanged(controller: GoShoppingCartEpoxyController, coupon: String): Any {
            controller.eventRelay.accept(EVENT_COUPON_INPUT to coupon)
            return Unit
        }

        @JvmStatic
        fun onSelectionChanged(controller: GoShoppingCartEpoxyController, hasFocus: Boolean): Any {
            controller.eventRelay.accept(EVENT_COUPON_FOCUS_CHANGE to hasFocus)
            return Unit
        }
    }

    /**
     * The payload's type depends on the code: a product id (Int) for increment, decrement, delete
     * and until; a ProductQuantity or a ProductSwipeMenuState for those events; a String for
     * coupon text and submit; a Boolean for focus.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * The cast uses the boxed java.lang.Integer class because the payload arrives boxed; casting
     * to the primitive int class would fail. Quantity steps pass filterMapThrottle with 200 ms,
     * and delete and until clicks pass filterMapDebounce with 325 ms.
     */
    fun productQuantityIncrement(): Observable<Int> = eventRelay.filterMapThrottle(EVENT_PRODUCT_QUANTITY_INCREMENT, 200L).cast(Int::class.javaObjectType)
    fun productQuantityDecrement(): Observable<Int> = eventRelay.filterMapThrottle(EVENT_PRODUCT_QUANTITY_DECREMENT, 200L).cast(Int::class.javaObjectType)
    fun productQuantityChange(): Observable<ProductQuantity> = eventRelay.filterMap(EVENT_PRODUCT_QUANTITY_CHANGE).cast(ProductQuantity::class.java)
    fun productDeleteClick(): Observable<Int> = eventRelay.filterMapDebounce(EVENT_PRODUCT_DELETE, 325L).cast(Int::class.javaObjectType)
    fun productUntilClick(): Observable<Int> = eventRelay.filterMapDebounce(EVENT_PRODUCT_UNTIL_CHANGE, 325L).cast(Int::class.javaObjectType)
    fun productSwipeMenuStateChange(): Observable<ProductSwipeMenuState> = eventRelay.filterMap(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE).cast(ProductSwipeMenuState::class.java)
    fun couponButtonClicked(): Observable<String> = eventRelay.filterMap(EVENT_COUPON_BUTTON_CLICK).cast(String::class.java)
    fun couponInput(): Observable<String> = eventRelay.filterMap(EVENT_COUPON_INPUT).cast(String::class.java)
    fun couponFocusChanged(): Observable<Boolean> = eventRelay.filterMap(EVENT_COUPON_FOCUS_CHANGE).cast(Boolean::class.javaObjectType)

    /**
     * Epoxy calls this with both states on each setData; models come out in a fixed order:
     * subtotal error, coupon, products in list order, totals. Product ids double as model ids, so
     * they must be unique within the cart.
     */
    override fun buildModels(cartState: GoShoppingCartScreen.CartState, checkoutState: CheckoutState) {
        val swipeMenuVisibleProductId = cartState.swipeMenuVisibleProductId
        // Below the minimum order the list opens with the minimum, as the shop's cart does; an
        // overweight cart's inactive state carries no minimum and adds no row.
        if (checkoutState is CheckoutState.Available.Inactive && checkoutState.minTotalPrice.isNotEmpty()) {
            add(SubtotalErrorItemViewModel_().apply {
                id("subtotal_error_item_view_id")
                minSum(checkoutState.minTotalPrice)
            })
        }
        val couponState = cartState.couponState
        // With no coupon state the coupon row is left out entirely, not shown empty.
        if (couponState != null) {
            add(GoCouponModelViewModel_().apply {
                id("go_coupon_model_view_id")
                state(couponState.state)
                text_String = couponState.value
                error_String = couponState.error
                // Each build makes new function objects bound to this controller; the second
                // argument tells the three coupon callbacks apart.
                onConfirmClickListener_GoShoppingCartFunction = GoShoppingCartFunction(this@GoShoppingCartEpoxyController, 0)
                onTextChanged_GoShoppingCartFunction = GoShoppingCartFunction(this@GoShoppingCartEpoxyController, 1)
                focusChangeListener_GoShoppingCartFunction = GoShoppingCartFunction(this@GoShoppingCartEpoxyController, 2)
            })
        }

        // At most one row shows its swipe menu: the one whose id equals swipeMenuVisibleProductId.
        // When any row is open, every row gets closeAnimation true. Example: open id 7 with
        // products 5 and 7 gives 5 → (false, true) and 7 → (true, true). The index is the position
        // in products, not in the Epoxy list, which may start with the subtotal or coupon rows.
        cartState.products.forEachIndexed { index, product ->
            val swipeMenuVisible = SwipeMenuVisible(
                isVisible = swipeMenuVisibleProductId != null && product.id == swipeMenuVisibleProductId,
                closeAnimation = swipeMenuVisibleProductId != null
            )
            // Unavailable rows have no quantity controls; opening their swipe sends a delete for
            // the product at once.
            if (product.isAvailable) {
                addShoppingCartItem(product, index, swipeMenuVisible)
            } else {
                add(GoUnavailableItemViewModel_().apply {
                    id(product.id.toLong())
                    name(product.name)
                    itemImageUrl = product.image
                    price = product.price
                    this.swipeMenuVisible = swipeMenuVisible
                    // The callbacks capture this iteration's product, so the payload is the
                    // product id, not the keyed index.
                    unavailableItemListener = KeyedUnavailableProductListener(index, object : UnavailableItemListener {
                        override fun onSwipeOpened() {
                            eventRelay.accept(EVENT_PRODUCT_DELETE to product.id)
                        }

                        override fun onSwipeOpenChanged(isOpened: Boolean) {
                            eventRelay.accept(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE to ProductSwipeMenuState(product.id, isOpened))
                        }
                    })
                })
            }
        }

        // The totals row is added even when products is empty.
        val info = cartState.cardInfoState
        add(GoShoppingCartInfoModelViewModel_().apply {
            id("go_shopping_cart_info_model_view_id")
            productCount(info.productsCount)
            subtotal(info.price)
            discount(info.totalDiscrount)
            total(info.totalPrice)
            assemblyPrice(info.assemblyPrice)
            deliveryPrice(info.deliveryPrice)
            mass_Float = info.weight
        })
    }

    /**
     * Only available products come here; each row gets its own listener that turns view callbacks
     * into relay events for its product id.
     */
    private fun addShoppingCartItem(
        product: GoShoppingCartScreen.Product,
        index: Int,
        swipeMenuVisible: SwipeMenuVisible
    ) {
        // The row's plus and minus change the quantity by one step, typed text sets it, and the
        // pieces/weight toggle changes the unit.
        val listener = object : ShoppingCartItemListener {
            // onItemClick sends a one-step increment, throttled by productQuantityIncrement.
            override fun onItemClick() {
                eventRelay.accept(EVENT_PRODUCT_QUANTITY_INCREMENT to product.id)
            }

            override fun onDeleteClick() {
                eventRelay.accept(EVENT_PRODUCT_DELETE to product.id)
            }

            // The typed text goes into ProductQuantity as it was entered, unparsed.
            override fun onCouponSubmit(coupon: String) {
                eventRelay.accept(EVENT_PRODUCT_QUANTITY_CHANGE to ProductQuantity(product.id, coupon))
            }

            // The selection flag is sent as the swipe menu's open state for this product.
            override fun onSelectionChanged(selected: Boolean) {
                eventRelay.accept(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE to ProductSwipeMenuState(product.id, selected))
            }

            // onCheckoutClick sends the one-step decrement.
            override fun onCheckoutClick() {
                eventRelay.accept(EVENT_PRODUCT_QUANTITY_DECREMENT to product.id)
            }

            // The enabled flag is dropped; only the product id reaches productUntilClick, after
            // its debounce.
            override fun onEnabledChanged(enabled: Boolean) {
                eventRelay.accept(EVENT_PRODUCT_UNTIL_CHANGE to product.id)
            }
        }
        add(GoShoppingCartItemView_().apply {
            id(product.id.toLong())
            imageUrl = product.image
            unitType = product.currentType
            title = product.name
            caption = product.price
            originalPrice = product.total
            subtitle = product.totalWithDiscount
            // maxQuantityTextLength caps how many characters the quantity field takes; the plus
            // button follows isIncrementEnabled.
            maxTextLength = product.maxQuantityTextLength
            text = product.quantity
            plusButtonEnabled = product.isIncrementEnabled
            overloadText = product.overloadError
            this.swipeMenuVisible = swipeMenuVisible
            this.listener = KeyedProductListener(index, listener)
            // The pieces/weight toggle is shown only for products whose unit type can change.
            showWeightToggle = product.canChangeUnitType
        })
    }
}
