/*
 * Closed set of inputs a shipping flow accepts. One-shot commands are objects, and parameterised
 * ones are data classes carrying an address, house zone, date and time, or a chosen method or
 * address. SubmitForm and DeleteUnavailableProductsAndSubmit hold identical fields but stay
 * distinct types, so equality never matches across them.
 */
package ru.ralvodex.friendsclub.domain.shop.shipping

import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

sealed class ShippingRequest {
    data class UpdateShoppingCartLive(
        val shoppingCartLive: ShoppingCartLive
    ) : ShippingRequest()

    data class SubmitForm(
        val address: String?,
        val houseZone: HouseZone,
        val date: LocalDate,
        val time: ShippingTime
    ) : ShippingRequest()

    data class DeleteUnavailableProductsAndSubmit(
        val address: String?,
        val houseZone: HouseZone,
        val date: LocalDate,
        val time: ShippingTime
    ) : ShippingRequest()

    // Constructor takes houseZone first, while equality and text use address first
    class SubmitDeliveryForm(
        val houseZone: HouseZone,
        val address: String?
    ) : ShippingRequest() {
        /**
         * Compares by value on both fields, so two instances with the same address and house zone
         * are equal even though they are different objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitDeliveryForm) return false
            if (address != other.address) return false
            if (houseZone != other.houseZone) return false
            return true
        }

        override fun hashCode(): Int {
            // The result is the address hash times 31 plus the zone hash, with a null address
            // counting as 0. With a null address the result is just houseZone.hashCode(), and
            // equal objects still get equal hashes.
            val result = (address?.hashCode() ?: 0) * 31
            return houseZone.hashCode() + result
        }

        override fun toString(): String {
            return "SubmitDeliveryForm(address=$address, houseZone=$houseZone)"
        }
    }

    object DeleteAlcoholProducts : ShippingRequest()
    object LoadInitialState : ShippingRequest()
    object FormSubmittedConsumed : ShippingRequest()
    object RefreshShippingMethods : ShippingRequest()
    object RefreshAddressHistory : ShippingRequest()
    object RefreshShippingDateTime : ShippingRequest()

    data class UpdateShippingMethod(val shippingMethodType: ShippingMethodType) : ShippingRequest()
    data class UpdateAddress(val address: Address) : ShippingRequest()
}
