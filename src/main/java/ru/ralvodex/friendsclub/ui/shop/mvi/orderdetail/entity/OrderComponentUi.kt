/*
 * Models the sections of an order detail screen as a closed set of variants, each tagged with its
 * own fixed string key. Most amounts arrive as ready-to-show strings, while product rows, payment
 * data and shipping lines are held in the sibling entity types.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity

import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType

/**
 * Each subclass passes its own constant componentType, and the seven keys all differ, so the key
 * alone tells which variant an instance is.
 */
sealed class OrderComponentUi(val componentType: String) {
    data class Status(
        val orderId: Int,
        val number: String,
        val createDateTime: String,
        val name: String,
        val statusType: OrderStatus,
        val shippingMethodType: ShippingMethodType,
        val statusColor: Int?,
        val statusBackgroundColor: Int?,
        val statusCode: Int,
        val statusVisible: Boolean
    ) : OrderComponentUi("order_component_status")

    /**
     * shippingPrice and discount may be null, while the other amounts are always present as text.
     */
    data class Price(
        val productCount: String,
        val subTotal: String,
        val assemblyPrice: String,
        val shippingPrice: String?,
        val shippingTypeName: String,
        val discount: String?,
        val total: String
    ) : OrderComponentUi("order_component_price")

    data class PaymentMethod(
        val model: PaymentMethodModelUi
    ) : OrderComponentUi("order_component_payment_method")

    /**
     * The key here is "order_component_additional_info". items is a mutable ArrayList, so changing
     * it later also changes this instance's equals and hashCode.
     */
    data class ShippingInfo(
        val items: ArrayList<ShippingInfoItem>
    ) : OrderComponentUi("order_component_additional_info")

    data class ProductList(
        val isExpanded: Boolean,
        val productCount: Int,
        val products: List<OrderProduct>
    ) : OrderComponentUi("order_component_product_list")

    data class RepeatOrder(
        val isProgress: Boolean,
        val isEnabled: Boolean
    ) : OrderComponentUi("order_component_repeat_order")

    data class Evaluation(
        val evaluation: OrderEvaluation?,
        val orderIsDelivered: Boolean
    ) : OrderComponentUi("order_component_evaluation")
}
