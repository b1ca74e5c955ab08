/*
 * Declares the delivery operations on the cart. Reads return the server's lists as Single, and
 * address, method and date updates return Completable. Customer and package changes emit the
 * resulting ShoppingCart.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Delivery settings of the cart: what the server offers, and the user's choice of each. Every
 * change keeps the cart the server answers with.
 */
interface DeliveryRepository {

    /**
     * Emits the methods the server offers for the current cart.
     */
    fun getShippingMethods(): Single<List<ShippingMethod>>

    fun getShippingAddresses(): Single<List<Address>>

    fun getShippingDatesTimes(): Single<List<ShippingDateTime>>

    /**
     * Completes once the new address is accepted; the caller gets no cart back and must read it
     * from local storage.
     */
    fun updateAddress(address: Address): Completable

    fun updateShippingMethod(shippingMethodType: ShippingMethodType): Completable

    fun updateShippingDate(shippingDate: ShippingDateTime): Completable

    fun getReplacementOptions(): Single<List<ReplacementOption>>

    /**
     * The search answer comes as one value holding both the suggestions and any suggest error.
     */
    fun getAddressSuggests(address: String): Single<AddressSuggest>

    fun getCustomerProfiles(): Single<List<Customer>>

    /**
     * Unlike the three update methods, this emits the updated cart instead of only completing.
     */
    fun submitCustomer(customer: Customer): Single<ShoppingCart>

    /**
     * description may be null; type and minPackage are always required.
     */
    fun changeDeliveryPackage(type: String, description: String?, minPackage: String): Single<ShoppingCart>
}
