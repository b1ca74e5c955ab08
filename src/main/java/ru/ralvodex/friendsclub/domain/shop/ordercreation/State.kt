package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Each operation has its own nullable status field, so one request's result never overwrites
 * another's.
 */
data class State(
    val shoppingCart: ShoppingCart?,
    val shoppingCartState: LceStateGeneric<*, *>?,
    val customers: LceStateGeneric<*, *>?,
    val replacementOptions: LceStateGeneric<*, *>?,
    val changeAddressAndReplacementOptionState: LceStateGeneric<*, *>?,
    val changeCustomerState: LceStateGeneric<*, *>?,
    val paymentMethods: LceStateGeneric<*, *>?,
    val paymentState: LceStateGeneric<*, *>?,
    val unbindCardState: LceStateGeneric<*, *>?
)
