/*
 * Implements the delivery operations over the WestpowerApi bound under the name Online. Read
 * methods call one endpoint and map each response item to a domain entity. Write methods send a
 * request model built from the argument, then map the returned cart with toShoppingCart and hand
 * it to ShoppingCartDataSource. The three Completable updates share saveCart, which drops the
 * saved value; submitCustomer and changeDeliveryPackage keep it and emit it. Nothing is cached in
 * this class.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDateTimeNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCustomerList
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toReplacementOption
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingDateTime
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingMethod
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShoppingCart

class DeliveryRepositoryImpl
@Inject constructor(
        @Named("Online") val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : DeliveryRepository 
{
    override fun getShippingMethods(): Single<List<ShippingMethod>> {
        return westpowerApi.getShippingMethods()
                .map { response -> response.items.map { it.toShippingMethod() } }
    }

    override fun getShippingAddresses(): Single<List<Address>> {
        return westpowerApi.getShippingAddresses()
                .map { response ->
                    response.items.map { Address(HouseZone(it.flat, it.entrance, it.floor), it.fullAddress.orEmpty()) }
                }
    }

    override fun getShippingDatesTimes(): Single<List<ShippingDateTime>> {
        // Each item maps through toShippingDateTime, keeping the server's order.
        return westpowerApi.getShippingDates()
                .map { response -> response.items.map { it.toShippingDateTime() } }
    }

    // The address is mapped on subscribe, so mapping errors arrive as onError. The cart the server
    // returns is stored, not the argument. Nothing is stored if the call fails.
    override fun updateAddress(address: Address): Completable {
        return Single
                .fromCallable { address.mapAddressToAddressDto() }
                .flatMap { westpowerApi.changeShippingAddress(it) }
                .flatMapCompletable(::saveCart)
    }

    override fun updateShippingMethod(shippingMethodType: ShippingMethodType): Completable {
        // Only the type's value is sent; unlike the address and date updates, the request and api
        // call are made when this method runs, not on subscribe.
        return westpowerApi.changeShippingMethod(ShippingMethodsRequestNM(shippingMethodType.value))
                .flatMapCompletable(::saveCart)
    }

    // Same flow for delivery time: the server's cart is saved locally, and a failed request saves
    // nothing.
    override fun updateShippingDate(shippingDate: ShippingDateTime): Completable {
        return Single
                .fromCallable { shippingDate.mapShippingDateTimeToShippingDateDto() }
                .flatMap { westpowerApi.changeShippingDate(it) }
                .flatMapCompletable(::saveCart)
    }

    override fun getAddressSuggests(address: String): Single<AddressSuggest> {
        return westpowerApi.getAddressSuggest(address)
                .map { response ->
                    AddressSuggest(
                            response.items.map { AddressSuggestDetails(it.city, it.street, it.house, it.full_address) },
                            response.suggest_error
                    )
                }
    }

    override fun getCustomerProfiles(): Single<List<Customer>> {
        // toCustomerList is applied to the whole response, not to its items.
        return westpowerApi.getCustomers().map { it.toCustomerList() }
    }

    // Only name, phone and email are sent; the answered cart is stored and emitted.
    override fun submitCustomer(customer: Customer): Single<ShoppingCart> {
        return westpowerApi.changeCustomer(CustomerNM(customer.fullName, customer.phone, customer.email))
                .flatMap { response -> shoppingCartDataSource.saveShoppingCart(response.toShoppingCart()) }
    }

    override fun getReplacementOptions(): Single<List<ReplacementOption>> {
        // Each item maps through toReplacementOption in the server's order.
        return westpowerApi.getReplacementOptions()
                .map { response -> response.items.map { it.toReplacementOption() } }
    }

    // The chosen option and minimal package go out together; the answered cart is stored and
    // emitted.
    override fun changeDeliveryPackage(type: String, description: String?, minPackage: String): Single<ShoppingCart> {
        return westpowerApi.changeReplacementOption(ReplacementOptionsRequestNM(type, description, minPackage))
                .flatMap { response -> shoppingCartDataSource.saveShoppingCart(response.toShoppingCart()) }
    }

    // Saves the mapped cart and ignores the value the save emits, so callers only see completion
    // or the save's error.
    private fun saveCart(response: ShoppingCartNM): Completable =
            shoppingCartDataSource.saveShoppingCart(response.toShoppingCart()).ignoreElement()

    // The Address location becomes full_address, and flat, entrance and floor are copied from its
    // HouseZone.
    private fun Address.mapAddressToAddressDto() = ShippingAddressRequestNM(
            flat = houseZone.flat,
            entrance = houseZone.entrance,
            floor = houseZone.floor,
            full_address = location
    )

    // Both ends combine the slot's single date with time.start and time.end, so startDate and
    // endDate always fall on the same calendar day.
    private fun ShippingDateTime.mapShippingDateTimeToShippingDateDto() = ShippingDateTimeNM(
            startDate = LocalDateTime.of(date, time.start),
            endDate = LocalDateTime.of(date, time.end)
    )
}
