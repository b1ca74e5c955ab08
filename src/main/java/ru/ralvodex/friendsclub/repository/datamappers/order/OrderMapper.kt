package ru.ralvodex.friendsclub.repository.datamappers.order

import ru.ralvodex.friendsclub.data.network.models.orders.EstimationNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderDetailsResponseNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.toStatusType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.nmToShippingAddress
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCartItem
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCustomer
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toDeliveryShop
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethod
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toReplacementOption
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingDateTime
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingMethod

/**
 * Maps a network order to OrderDetails. Optional prices stay null when absent. A missing status
 * name becomes "", missing items become an empty list, and a missing statusCode becomes 0. Every
 * currency value, known or not, maps to RUB.
 */
fun toOrderDetails(nm: OrderDetailsResponseNM) = OrderDetails(
        nm.id,
        nm.orderNumber,
        nm.datetimeCreate,
        nm.shippingPrice?.toBigDecimal(),
        nm.totalPrice.toBigDecimal(),
        nm.discountPrice?.toBigDecimal(),
        nm.description,
        toShippingDateTime(nm.datetimeShipping),
        nm.itemsCount,
        nm.deliveryShop?.let { toDeliveryShop(it) },
        toShippingMethod(nm.shippingMethod),
        toReplacementOption(nm.replacementOption),
        when (nm.currency) {
            "RUB" -> Currency.RUB
            else -> Currency.RUB
        },
        nm.shippingAddress?.let { nmToShippingAddress(it) },
        toPaymentMethod(nm.paymentMethod),
        nm.statusName ?: "",
        toCustomer(nm.customer),
        nm.items?.map { it.toCartItem() } ?: emptyList(),
        nm.statusColor,
        nm.statusCode?.toInt() ?: 0,
        nm.status.toStatusType(),
        estimation = nm.estimation.toOrderEvaluation(),
        estimationType = nm.estimationType.toOrderEstimationType()
)

/**
 * Copies both quality ratings into the domain object unchanged.
 */
fun EstimationNM.toOrderEvaluation(): OrderEvaluation {
    return OrderEvaluation(
            buildQuality = buildQuality,
            deliveryQuality = deliveryQuality)
}

/**
 * Matching is exact and case-sensitive. For example, "delivered" or any unknown value yields NONE
 * instead of failing.
 */
fun String.toOrderEstimationType(): OrderEstimationType {
    return when {
        this == "DELIVERED" -> OrderEstimationType.DELIVERED
        this == "BUILD" -> OrderEstimationType.BUILD
        else -> OrderEstimationType.NONE
    }
}
