/*
 * Turns order network models into domain entities: full order details, paged order lists, pages of
 * Go orders and single Go orders. Nested parts such as shipping time, address, customer, cart
 * items, payment method and paging go to the shopping-cart and catalog mappers. All four top-level
 * mappers reuse the estimation and estimation-type helpers below, so they read ratings the same
 * way. Missing server strings and codes are mostly replaced with empty strings, 0 or NONE. No
 * state is shared, so the functions can be called in any order.
 */
package ru.ralvodex.friendsclub.repository.datamappers.order

import ru.ralvodex.friendsclub.data.network.models.orders.EstimationNM
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.network.models.orders.GoOrderNM
import ru.ralvodex.friendsclub.data.network.models.orders.GoOrderResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderDetailsResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderListResponseNM
import ru.ralvodex.friendsclub.domain.entities.orders.DateTimeShipping
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderItem
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.Order
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList
import ru.ralvodex.friendsclub.domain.entities.orders.Progress
import ru.ralvodex.friendsclub.domain.entities.orders.Status
import ru.ralvodex.friendsclub.domain.entities.orders.toStatusType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toPageable
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.nmToShippingAddress
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCartItem
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCustomer
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toDeliveryShop
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethod
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toReplacementOption
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingDateTime
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingMethod

/**
 * Arguments are positional except the last two, so their order must follow the OrderDetails
 * constructor. Shipping and discount prices stay null when absent, while the total is always
 * converted. Every currency code, known or not, maps to Currency.RUB. A null statusName becomes
 * "", a null statusCode becomes 0 and a null item list becomes an empty list, so an order without
 * items still maps.
 */
fun OrderDetailsResponseNM.toOrderDetails() = OrderDetails(
        id,
        orderNumber,
        datetimeCreate,
        shippingPrice?.toBigDecimal(),
        totalPrice.toBigDecimal(),
        discountPrice?.toBigDecimal(),
        description,
        datetimeShipping.toShippingDateTime(),
        itemsCount,
        deliveryShop?.toDeliveryShop(),
        shippingMethod.toShippingMethod(),
        replacementOption.toReplacementOption(),
        when (currency) {
            "RUB" -> Currency.RUB
            else -> Currency.RUB
        },
        shippingAddress?.nmToShippingAddress(),
        paymentMethod.toPaymentMethod(),
        statusName ?: "",
        customer.toCustomer(),
        items?.map { it.toCartItem() } ?: emptyList(),
        statusColor,
        statusCode ?: 0,
        status.toStatusType(),
        estimation = estimation.toOrderEvaluation(),
        estimationType = estimationType.toOrderEstimationType()
)

/**
 * One Order per network order, in server order. The price goes through its string form, so a
 * price printing as 19.99 becomes exactly 19.99. A null statusName becomes "" and a null
 * statusCode becomes 0. Paging values are copied unchanged.
 */
fun OrderListResponseNM.toOrdersList() = OrdersList(
        orders.map { order ->
            Order(
                    order.id,
                    order.orderNumber,
                    order.datetimeShipping.toShippingDateTime(),
                    order.datetimeCreate,
                    BigDecimal(order.totalPrice.toString()),
                    order.itemsCount,
                    order.shippingMethod.toShippingMethod(),
                    order.deliveryShop?.toDeliveryShop(),
                    order.shippingAddress.nmToShippingAddress(),
                    order.statusName ?: "",
                    order.status.toStatusType(),
                    order.paymentMethod?.type,
                    order.statusColor,
                    order.statusCode ?: 0,
                    order.estimation.toOrderEvaluation(),
                    order.estimationType.toOrderEstimationType()
            )
        },
        pageable.toPageable()
)

/**
 * Copies both quality ratings as they are, with no range check and no default.
 */
fun EstimationNM.toOrderEvaluation(): OrderEvaluation {
    return OrderEvaluation(
            buildQuality = buildQuality,
            deliveryQuality = deliveryQuality)
}

/**
 * Matching is exact and case-sensitive. "BUILD" gives BUILD, but "build" or any unknown value
 * gives NONE, so new server types fall back to NONE instead of failing.
 */
fun String.toOrderEstimationType(): OrderEstimationType {
    return when {
        this == "DELIVERED" -> OrderEstimationType.DELIVERED
        this == "BUILD" -> OrderEstimationType.BUILD
        else -> OrderEstimationType.NONE
    }
}

/**
 * One page of Go orders. Missing order_number and status colour or name become empty strings, a
 * missing estimation_type becomes NONE, and a missing shipping window stays null.
 */
fun GoOrderResponseNM.toGoOrderResponse() = GoOrderResponse(
        pageable.toPageable(),
        orders.map { order ->
            val status = order.status
            // The arguments are positional. The status code passes through unchanged while colour
            // and name get defaults. A missing estimation stays null rather than becoming an
            // OrderEvaluation.
            GoOrderItem(
                    order.id,
                    order.order_number ?: "",
                    Status(status.status_code, status.status_color ?: "", status.status_name ?: ""),
                    order.service_id,
                    order.datetime_create,
                    order.datetime_shipping?.let { DateTimeShipping(it.start_date, it.end_date) },
                    order.estimation?.toOrderEvaluation(),
                    order.estimation_type?.toOrderEstimationType() ?: OrderEstimationType.NONE
            )
        }
)

/**
 * Progress is built only when the order has one, titled by the status name. A missing creation
 * time reads as now.
 */
fun GoOrderNM.toGoOrder(): GoOrder {
    // Inside let, progress still means the property, because the local val only exists after this
    // line. The title comes from the order status name, not from the progress object, and the step
    // number is copied without any check.
    val progress = progress?.let {
        Progress(status.status_name ?: "", it.progress_step_description ?: "", it.progress_step)
    }
    // Unlike the list mapping, datetime_shipping and items are used without a null check, so they
    // must be present in this model. Prices and currency pass through without conversion. A
    // missing payment method or estimation stays null.
    return GoOrder(
            id,
            order_number,
            datetime_create ?: LocalDateTime.now(),
            total_price,
            shipping_price,
            assembly_price,
            discount_price,
            currency,
            items_count,
            items_weight,
            progress,
            Status(status.status_code, status.status_color ?: "", status.status_name ?: ""),
            DateTimeShipping(datetime_shipping.start_date, datetime_shipping.end_date),
            customer.toCustomer(),
            shipping_address.nmToShippingAddress(),
            description,
            replacement_option_type.toReplacementOption(),
            payment_method?.toPaymentMethod(),
            items.map { it.toCartItem() },
            estimation?.toOrderEvaluation(),
            estimation_type?.toOrderEstimationType() ?: OrderEstimationType.NONE
    )
}
