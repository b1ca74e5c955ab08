/*
 * Turns one incoming value into an action object or derived value, with the branch fixed by the
 * integer passed at construction. Each instance is a function from Any? to Any?, so it can go
 * anywhere a one-argument mapping function is expected. Some branches ignore the input and return
 * the same object every time. Others cast the input and wrap it, or wrap a Throwable in an error
 * LceState. No branch checks the input first: a value of the wrong type makes the cast throw.
 */
package app.mapper.actions

import com.selsalix.ui_scan_and_go.coupons.ClearCouponState
import com.selsalix.ui_scan_and_go.coupons.GoToSecondStep
import com.selsalix.ui_scan_and_go.coupons.HideCouponError
import com.selsalix.ui_scan_and_go.coupons.OnCouponButtonClick
import com.selsalix.ui_scan_and_go.coupons.OnCouponContainerClick
import com.selsalix.ui_scan_and_go.coupons.OnFetchCardBalance
import com.selsalix.ui_scan_and_go.coupons.OnFetchCouponApplicability
import com.selsalix.ui_scan_and_go.coupons.OnFetchFriendCardNumber
import com.selsalix.ui_scan_and_go.coupons.OnFetchDraneVan
import com.selsalix.ui_scan_and_go.coupons.RefreshScreen
import com.selsalix.ui_scan_and_go.coupons.models.CouponUM

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailAction
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailDomainModelImpl
import ru.ralvodex.friendsclub.domain.shop.orderdetail.ShoppingCartDetailAction
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.UpdateLceState
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message.ActionClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message.ClipboardCopied
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.ScreenAction

/**
 * applyAction never changes after construction, so a given instance always runs the same branch
 * for every value it maps.
 */
class ActionMapper(val applyAction: Int) : (Any?) -> Any? {

    @Suppress("UNUSED_PARAMETER")
    constructor(thiz: OrderDetailDomainModelImpl, applyAction: Int) : this(applyAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        // Branches 1–4, 7–9 and 14 ignore value entirely and return a shared object rather than a
        // new one per call.
        return when (applyAction) {
            // Every cast branch throws if value has another type, and a null value fails these
            // non-null casts as well.
            0 -> UpdateLceState(value as LceState<*>)
            1 -> ActionClick
            2 -> ClipboardCopied
            3 -> ScreenAction.Close
            4 -> ScreenAction.CreateWallet
            5 -> OnFetchDraneVan(value as LceState<*>)
            6 -> OnCouponButtonClick(value as String)
            7 -> ClearCouponState
            8 -> HideCouponError
            9 -> GoToSecondStep
            // Generic arguments are erased at runtime, so only the LceState type is checked here;
            // a state holding something other than a String is not caught at this point.
            10 -> OnFetchFriendCardNumber(value as LceState<String>)
            11 -> OnFetchCardBalance(value as LceState<BigDecimal>)
            12 -> OnFetchCouponApplicability(value as LceState<*>)
            // Yields Boolean false whatever value is.
            13 -> false
            14 -> RefreshScreen
            15 -> OnCouponContainerClick(value as CouponUM)
            16 -> OrderDetailDomainModelImpl.toOrderInfo(value as OrderDetails)
            17 -> {
                return OrderDetailAction.OrderCancelUpdated(value as LceState<Unit>)
            }
            // Branches 18, 24 and the else branch share one pattern: the Throwable is turned into
            // an error LceState, with null as the second argument, and wrapped in an action, so
            // the failure moves on as a normal value.
            18 -> OrderDetailAction.ContentLoadingUpdated(LceStateGeneric.error(value as Throwable, null))
            19 -> OrderDetailAction.CloneToCartUpdated(value as LceState<Unit>)
            20 -> OrderDetailDomainModelImpl.toOrderInfo(value as OrderDetails)
            21 -> OrderDetailAction.OrderInfoUpdated(value as OrderInfo)
            22 -> OrderDetailAction.OrderPayed(value as LceState<Unit>)
            // Unlike the other branches, this one returns an Observable emitting a single action
            // rather than the action itself.
            23 -> Observable.just(
                    OrderDetailAction.PaymentMethodsUpdated(value as List<PaymentMethod>)
            )
            24 -> OrderDetailAction.PaymentMethodsStateUpdated(LceStateGeneric.error(value as Throwable, null))
            25 -> OrderDetailAction.OrderEvaluationState(value as LceState<Unit>)
            26 -> {
                val shoppingAmountItemCart = value as ShoppingCart
                val totalPrice: BigDecimal = shoppingAmountItemCart.totalPrice?.amount ?: BigDecimal.ZERO
                val discountPrice: BigDecimal = shoppingAmountItemCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
                val shippingPrice: BigDecimal = shoppingAmountItemCart.shippingMethod?.price ?: BigDecimal.ZERO
                // Missing amounts count as zero and only the final sum is rounded. For example, a
                // total of 10.005 with no discount or shipping becomes 10.00, because HALF_EVEN
                // rounds a tie to the even digit, and 100.00 − 15.50 + 3.999 = 88.499 becomes
                // 88.50.
                val fullOrderPrice = totalPrice.subtract(discountPrice).add(shippingPrice).setScale(2, RoundingMode.HALF_EVEN)
                // price and discountAmount keep their unrounded values; only postPrice is rounded.
                // itemCount falls back to 0 and items to an empty list when the cart has no items.
                // status and estimationType are always NONE here.
                OrderInfo(id = shoppingAmountItemCart.id, price = totalPrice, postPrice = fullOrderPrice,
                        discountAmount = discountPrice, description = shoppingAmountItemCart.description,
                        shippingDateTime = shoppingAmountItemCart.shippingDateTime,
                        itemCount = shoppingAmountItemCart.items?.size ?: 0, deliveryShop = shoppingAmountItemCart.deliveryShop,
                        shippingMethod = shoppingAmountItemCart.shippingMethod, replacementOption = shoppingAmountItemCart.replacementOption,
                        currency = shoppingAmountItemCart.currency, shippingAddress = shoppingAmountItemCart.shippingAddress,
                        customer = shoppingAmountItemCart.customer, paymentMethod = shoppingAmountItemCart.paymentMethod,
                        items = shoppingAmountItemCart.items.orEmpty(), status = OrderStatus.NONE,
                        estimationType = OrderEstimationType.NONE)
            }
            27 -> ShoppingCartDetailAction.ShoppingCartUpdated(value as OrderInfo)
            28 -> ShoppingCartDetailAction.OrderPayed(value as LceState<Unit>)
            else -> {
                // Every code outside 0–28 lands here and needs a Throwable as value.
                return ShoppingCartDetailAction.ContentLoadingUpdated(LceStateGeneric.error(value as Throwable, null))
            }
        }
    }
}
