/*
 * Requests the shopping cart detail logic accepts: refresh its state, pay with a chosen
 * PaymentMethod, or unbind a card by id.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class ShoppingCartDetailRequest {
    object RefreshState : ShoppingCartDetailRequest()
    /**
     * gPayToken is nullable, so a payment request can be sent without one.
     */
    data class PayOrder(
        val paymentMethod: PaymentMethod,
        val gPayToken: String?
    ) : ShoppingCartDetailRequest()

    data class UnbindCard(
        val bindedCardId: String
    ) : ShoppingCartDetailRequest()
}
