/*
 * Holds the full details of one placed order as a single immutable value: identifiers, prices,
 * delivery and payment choices, status fields and the ordered items, reusing the shopping cart
 * types for the parts an order shares with a cart.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod

/**
 * As a data class, two instances are equal when all fields match, and copy() gives a changed
 * version; the five fields defaulting to null may be left out, while number, datetimeCreate and
 * paymentMethod are nullable but must still be passed.
 */
data class OrderDetails(
    val id: Int,
    val number: String?,
    val datetimeCreate: LocalDateTime?,
    val shippingPrice: BigDecimal? = null,
    val totalPrice: BigDecimal,
    val discountPrice: BigDecimal? = null,
    val description: String? = null,
    val shippingDateTime: ShippingDateTime,
    val itemsCount: Int,
    val deliveryShop: DeliveryShop? = null,
    val shippingMethod: ShippingMethod,
    val replacementOption: ReplacementOption,
    val currency: Currency,
    val shippingAddress: ShippingAddress? = null,
    val paymentMethod: PaymentMethod?,
    val statusName: String,
    val customer: Customer,
    val items: List<CartItem>,
    val statusColor: String,
    val statusCode: Int,
    val statusType: OrderStatus,
    val estimation: OrderEvaluation,
    val estimationType: OrderEstimationType
)
