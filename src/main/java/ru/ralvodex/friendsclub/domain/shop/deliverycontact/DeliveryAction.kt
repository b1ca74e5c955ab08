/*
 * The results a delivery-contact request can produce: the current customer, the customer history,
 * or whether a customer was applied. Each is wrapped in an LceStateGeneric that carries a
 * Throwable on failure.
 */
package ru.ralvodex.friendsclub.domain.shop.deliverycontact

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

sealed class DeliveryAction {
    data class CustomerUpdated(val customer: LceStateGeneric<Customer, Throwable>) : DeliveryAction()
    data class CustomerHistoryUpdated(val customerHistory: LceStateGeneric<List<Customer>, Throwable>) : DeliveryAction()
    data class CustomerApplied(val isApplied: LceStateGeneric<Boolean, Throwable>) : DeliveryAction()
}
