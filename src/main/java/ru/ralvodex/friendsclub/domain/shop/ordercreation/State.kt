/*
 * Holds one immutable snapshot of the order-creation state, with a separate field for each part:
 * the cart, customers, replacement options, payment methods and each operation's progress. Every
 * field is nullable, so any part can be absent, and a new state is made by copying with changed
 * values.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class State(
    val shoppingCart: ShoppingCart?,
    val shoppingCartState: LceStateGeneric<Unit, Throwable>?,
    val customers: LceStateGeneric<List<Customer>, Throwable>?,
    val replacementOptions: LceStateGeneric<List<ReplacementOption>, Throwable>?,
    val changeAddressAndReplacementOptionState: LceStateGeneric<Unit, Throwable>?,
    val changeCustomerState: LceStateGeneric<*, *>?,
    val paymentMethods: LceStateGeneric<List<PaymentMethod>, Throwable>?,
    val paymentState: LceStateGeneric<OrderPaymentState, Throwable>?,
    val unbindCardState: LceStateGeneric<String, Throwable>?
)
