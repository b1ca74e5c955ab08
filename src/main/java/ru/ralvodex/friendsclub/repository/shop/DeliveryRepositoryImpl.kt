package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource

class DeliveryRepositoryImpl
@Inject constructor(
        @Named("Online") val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : DeliveryRepository 
{
    // The address is mapped on subscribe, so mapping errors arrive as onError. The server's
    // returned address is stored, not the argument. Nothing is stored if the call fails.
    fun updateAddress(address: Address): Completable {
        return Single
                .fromCallable { address.mapAddressToAddressDto() }
                .flatMap { westpowerApi.update_address(it)}
                .map { it.address }
                .flatMapCompletable { address -> shoppingCartDataSource.updateAddressData(address) }
    }

    // Same flow for delivery time: the server's shippingDateTime is saved locally, and a failed
    // request saves nothing.
    fun updateShippingDate(shippingDate: ShippingDateTime): Completable {
        return Single
                .fromCallable { shippingDate.mapShippingDateTimeToShippingDateDto() }
                .flatMap { westpowerApi.update_delivery_time(it) }
                .map { it.shippingDateTime }
                .flatMapCompletable { shippingDate -> shoppingCartDataSource.updateDeliveryTime(shippingDate) }
    }
}
