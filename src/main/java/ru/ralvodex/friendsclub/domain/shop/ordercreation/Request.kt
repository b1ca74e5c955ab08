/*
 * Models every input the order-creation flow accepts as one sealed hierarchy, so a `when` over
 * Request can be checked for exhaustiveness. Variants that carry parameters are data classes, and
 * the four parameterless fetches are singleton objects.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

sealed class Request {
    /**
     * gPayToken is nullable, so a payment request without a token can still be expressed.
     */
    data class PayOrder(val paymentMethod: PaymentMethod, val gPayToken: String?) : Request()
    data class ChangeCustomer(val customer: Customer) : Request()
    data class UnbindCard(val id: String) : Request()
    /**
     * type and minPackage are required, while description and address are nullable and may be
     * omitted.
     */
    data class ChangeAddressAndReplacementOption(
        val type: String,
        val description: String?,
        val minPackage: Boolean,
        val address: ShippingAddress?
    ) : Request()

    object FetchCustomers : Request()
    object FetchShoppingCart : Request()
    object FetchReplacementOptions : Request()
    object FetchPaymentMethods : Request()
}
