package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toDomainModel

/**
 * Cart reads and edits go through sparGoApi. The customer list and payment methods come from the
 * WestpowerApi bound under the name "Go".
 */
class GoOrderCreationRepositoryImpl @Inject constructor(
  @Named("Go") private val westpowerApi: WestpowerApi,
  private val sparGoApi: SparGoApi)
  : GoOrderCreationRepository {
  override fun getCustomers(): Single<List<Customer>> {
    return westpowerApi.getCustomers().map { it.toDomainModel() }
  }

  override fun getShoppingCart(): Single<ShoppingCart> {
    return sparGoApi.myShoppingCart.map { it.toDomainModel() }
  }

  /**
   * Only name, phone and email are sent. The reply is the whole updated cart, so callers need no
   * separate cart reload.
   */
  override fun changeCustomer(customer: Customer): Single<ShoppingCart> {
    val requestBody = CustomerNM(customer.fullName, customer.phone, customer.email)
    return sparGoApi.changeCustomer(requestBody).map { it.toDomainModel() }
  }

  override fun changeShippingAddress(shippingAddress: ShippingAddress): Single<ShoppingCart> {
    // Arguments are positional and must follow the ShippingAddressRequestNM constructor order:
    // flat, entrance, floor, then full address.
    val requestBody = ShippingAddressRequestNM(shippingAddress.flat, shippingAddress.entrance, shippingAddress.floor, shippingAddress.fullAddress)
    return sparGoApi.changeShippingAddress(requestBody).map { it.toDomainModel() }
  }

  /**
   * replacementOption may be null and is passed on unchanged. type and minPackage are always sent.
   */
  override fun changeReplacementOption(type: String, replacementOption: String?, minPackage: String): Single<ShoppingCart> {
    val requestBody = ReplacementOptionsRequestNM(type, replacementOption, minPackage)
    return sparGoApi.changeReplacementOption(requestBody).map { it.toDomainModel() }
  }

  override fun getPaymentMethods() = westpowerApi.getPaymentMethods().map { it.toDomainModel() }.map { paymentMethods -> paymentMethods }
}
