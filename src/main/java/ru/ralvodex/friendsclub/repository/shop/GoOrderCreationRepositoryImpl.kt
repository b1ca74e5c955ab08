/*
 * Sends the order-placement flow to two network APIs. Customers, payment methods and card
 * unbinding go through the "Go"-named WestpowerApi. The cart, replacement options, order creation
 * and payment go through SparGoApi. Each method builds a request model from domain values where
 * one is needed, makes one call and maps the reply to domain types, and no state is kept between
 * calls. Every cart-changing method emits the cart the server sends back, so callers can replace
 * their copy with it. pay takes an order id, like the one createOrder emits, and reports a failed
 * payment as a state rather than as an error.
 */
package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.payments.UnbindCardRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderPayRequest
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCustomerList
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethods
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toReplacementOption
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShoppingCart

class GoOrderCreationRepositoryImpl @Inject constructor(
  @Named("Go") private val westpowerApi: WestpowerApi,
  val sparGoApi: SparGoApi)
  : GoOrderCreationRepository {
  override fun getCustomers(): Single<List<Customer>> {
    return westpowerApi.getCustomers().map { it.toCustomerList() }
  }

  override fun getShoppingCart(): Single<ShoppingCart> {
    return sparGoApi.getMyShoppingCart().map { it.toShoppingCart() }
  }

  override fun changeCustomer(customer: Customer): Single<ShoppingCart> {
    // CustomerNM takes name, phone and email by position, so their order here must match its
    // constructor.
    val requestBody = CustomerNM(customer.fullName, customer.phone, customer.email)
    return sparGoApi.changeCustomer(requestBody).map { it.toShoppingCart() }
  }

  override fun changeShippingAddress(shippingAddress: ShippingAddress): Single<ShoppingCart> {
    val requestBody = ShippingAddressRequestNM(shippingAddress.flat, shippingAddress.entrance, shippingAddress.floor, shippingAddress.fullAddress)
    return sparGoApi.changeShippingAddress(requestBody).map { it.toShoppingCart() }
  }

  /**
   * replacementOption may be null and is passed on unchanged; type and minPackage are sent as
   * given.
   */
  override fun changeReplacementOption(type: String, replacementOption: String?, minPackage: String): Single<ShoppingCart> {
    val requestBody = ReplacementOptionsRequestNM(type, replacementOption, minPackage)
    return sparGoApi.changeReplacementOption(requestBody).map { it.toShoppingCart() }
  }

  override fun getPaymentMethods(): Single<List<PaymentMethod>> = westpowerApi.getPaymentMethods().map { it.toPaymentMethods() }.map { paymentMethods -> paymentMethods }

  /**
   * The outer map works on the emitted list and the inner map converts each element, so an empty
   * list gives an empty result.
   */
  override fun getReplacementOptions(): Single<List<ReplacementOption>> =
    sparGoApi.getReplacementOptions().map { options -> options.map { it.toReplacementOption() } }

  /**
   * Only the new order's id is kept from the response.
   */
  override fun createOrder(): Single<Int> = sparGoApi.createOrder().map { it.id }

  /**
   * Emits just the id field of the order the server returns.
   */
  override fun getOrder(orderId: Int): Single<Int> = sparGoApi.getOrder(orderId).map { it.id }

  override fun pay(orderId: Int, paymentMethod: PaymentMethod, gPayToken: String?): Single<OrderPaymentState> {
    // Picks the OrderPay variant for the payment method. The when has no else, so a new
    // PaymentMethod subtype will not compile until it gets a branch here. gPayToken is read only
    // in the GooglePay branch, where orEmpty turns null into an empty string.
    val orderPay = when (paymentMethod) {
      is PaymentMethod.GooglePay -> OrderPay.GooglePay(gPayToken.orEmpty(), orderId, paymentMethod)
      is PaymentMethod.BindedCard -> OrderPay.BindedCard(orderId, paymentMethod)
      is PaymentMethod.Card -> OrderPay.Card(orderId, paymentMethod)
      is PaymentMethod.Wallet -> OrderPay.Wallet(orderId, paymentMethod)
      // CardOnDelivery and Sbp are single objects matched by equality, so the same object is
      // passed on.
      PaymentMethod.CardOnDelivery -> OrderPay.CardOnDelivery(orderId, PaymentMethod.CardOnDelivery)
      PaymentMethod.Sbp -> OrderPay.Sbp(orderId, PaymentMethod.Sbp)
    }
    // The when and toOrderPayRequest run as soon as pay is called, so an exception from them is
    // thrown by pay itself instead of being delivered through the Single.
    return sparGoApi.payOrder(orderId, orderPay.toOrderPayRequest())
      .map<OrderPaymentState> {
        OrderPaymentState.CreationAndPay.Success(orderId, paymentMethod, OrderPayResult(orderId, paymentMethod, it.formUrl, it.sbpUrl))
      }
      .onErrorReturn { OrderPaymentState.CreationAndPay.PaymentError(orderId, paymentMethod, it) }
  }

  /**
   * The reply body is ignored. On success the same id that was passed in is emitted, and a failed
   * call ends in an error.
   */
  override fun unbindCard(bindingCardId: String): Single<String> =
    westpowerApi.unbindCard(UnbindCardRequestNM(bindingCardId)).map { bindingCardId }
}
