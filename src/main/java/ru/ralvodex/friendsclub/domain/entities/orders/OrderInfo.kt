/*
 * Bundles one order's prices, status, items and customer with its optional shipping, payment and
 * rating details into one immutable value that has no logic of its own.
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
 * As a data class, equality compares every field, and BigDecimal equality also compares scale, so
 * prices of 5.0 and 5.00 make two orders unequal. The evaluation may be null while evaluationType
 * is always set. datetimeCreate is a threeten LocalDateTime, which carries no time zone.
 */
data class OrderInfo(
    val id: Int, val price: BigDecimal,
    val total: BigDecimal,
    val discountPrice: BigDecimal,
    val description: String?,
    val shippingDateTime: ShippingDateTime?,
    val itemsCount: Int,
    val deliveryShop: DeliveryShop?,
    val shippingMethod: ShippingMethod?,
    val replacementOption: ReplacementOption?,
    val currency: Currency,
    val shippingAddress: ShippingAddress?,
    val customer: Customer,
    val paymentMethod: PaymentMethod?,
    val items: List<CartItem>,
    val statusName: String,
    val number: String?,
    val datetimeCreate: LocalDateTime?,
    val statusType: OrderStatus,
    val statusColor: String,
    val statusCode: Int,
    val evaluation: OrderEvaluation?,
    val evaluationType: OrderEstimationType

)
