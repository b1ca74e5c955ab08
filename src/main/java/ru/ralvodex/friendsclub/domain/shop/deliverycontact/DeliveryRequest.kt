/*
 * The requests the delivery-contact model accepts. Only SubmitCustomer carries data: the customer
 * to submit, unless it is already the current one.
 */
package ru.ralvodex.friendsclub.domain.shop.deliverycontact

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

sealed class DeliveryRequest {
    object RefreshCurrentCustomer : DeliveryRequest()
    object RefreshCustomerHistory : DeliveryRequest()
    data class SubmitCustomer(val customer: Customer) : DeliveryRequest()
    object CustomerApplied : DeliveryRequest()
}
