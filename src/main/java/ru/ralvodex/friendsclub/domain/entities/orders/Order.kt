/*
 * Immutable order summary combining shipping details, totals and status; as a data class it gets
 * value equality and copy from its fields.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import java.math.BigDecimal

data class Order(
    val id: Int,
    val number: String,
    val datetimeShipping: ShippingDateTime,
    val datetimeCreate: LocalDateTime?,
    val totalPrice: BigDecimal,
    val itemsCount: Int,
    val shippingMethod: ShippingMethod,
    val deliveryShop: DeliveryShop?,
    val shippingAddress: ShippingAddress?,
    val statusName: String,
    val statusType: OrderStatus,
    val paymentMethodType: String?,
    val statusColor: String,
    val statusCode: Int,
    val estimation: OrderEvaluation,
    val estimationType: OrderEstimationType,
)
