/*
 * State updates for the order detail screen. The five variants each wrap one value whose type
 * matches a field of OrderDetailState: contentLoading, paymentState, unbindCardState, shoppingCart
 * or paymentMethods.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class ShoppingCartDetailAction {

    data class ContentLoadingUpdated(val contentLoading: LceStateGeneric<Unit, Throwable>): ShoppingCartDetailAction()

    data class OrderPayed(val state: LceStateGeneric<OrderPaymentState, Throwable>): ShoppingCartDetailAction()

    data class CardUnbinded(val state: LceStateGeneric<String, Throwable>): ShoppingCartDetailAction()

    /**
     * This takes a non-null OrderInfo, although the matching state field is nullable.
     */
    data class ShoppingCartUpdated(val shoppingCart: OrderInfo): ShoppingCartDetailAction()

    data class PaymentMethodsUpdated(val paymentMethods: List<PaymentMethod>): ShoppingCartDetailAction()
}
