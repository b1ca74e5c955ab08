package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * The Go cart as the order form edits it; every change answers with the whole updated cart.
 */
interface GoOrderCreationRepository {

    fun getCustomers(): Single<List<Customer>>

    fun getShoppingCart(): Single<ShoppingCart>

    fun changeCustomer(customer: Customer): Single<ShoppingCart>

    fun changeShippingAddress(shippingAddress: ShippingAddress): Single<ShoppingCart>

    fun changeReplacementOption(type: String, replacementOption: String?, minPackage: String): Single<ShoppingCart>

    fun getPaymentMethods(): Single<List<PaymentMethod>>

    fun getReplacementOptions(): Single<List<ReplacementOption>>

    /**
     * Makes an order of the current cart and emits its id.
     */
    fun createOrder(): Single<Int>

    /**
     * Reads the order back and emits its id once the server knows it.
     */
    fun getOrder(orderId: Int): Single<Int>

    /**
     * A refused payment is not an error here: it comes as CreationAndPay.PaymentError, since the
     * order itself exists.
     */
    fun pay(orderId: Int, paymentMethod: PaymentMethod, gPayToken: String?): Single<OrderPaymentState>

    /**
     * Emits the id of the unbound card.
     */
    fun unbindCard(bindingCardId: String): Single<String>
}
