/*
 * The delivery-contact model's state. Each field stays null until its first matching action is
 * reduced, and the model's change streams skip null fields.
 */
package ru.ralvodex.friendsclub.domain.shop.deliverycontact

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

data class DeliveryState(
    val isCustomerApplied: LceStateGeneric<Boolean, Throwable>?,
    val customer: LceStateGeneric<Customer, Throwable>?,
    val customerHistory: LceStateGeneric<List<Customer>, Throwable>?
)
