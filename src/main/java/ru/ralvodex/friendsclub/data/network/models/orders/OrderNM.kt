/*
 * Holds one order as Moshi reads it from JSON, with each property bound to a snake_case key
 * through its @Json name. Nested shipping, payment, shop and estimation objects are parsed by
 * their own NM types.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDateTimeNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodNM

/**
 * Only datetimeCreate has a default, so a missing datetime_create becomes null. Non-null
 * properties without a default, such as id, orderNumber, statusColor and estimation, have to be
 * present in the JSON. status, statusName, statusCode, deliveryShop and paymentMethod accept null.
 * The deliveryShop property is read from the shipping_store key.
 */
data class OrderNM(
    @Json(name = "id") val id: Int,
    @Json(name = "order_number") val orderNumber: String,
    @Json(name = "datetime_shipping") val datetimeShipping: ShippingDateTimeNM,
    @Json(name = "datetime_create") val datetimeCreate: LocalDateTime? = null,
    @Json(name = "total_price") val totalPrice: Double,
    @Json(name = "items_count") val itemsCount: Int,
    @Json(name = "shipping_address") val shippingAddress: ShippingAddressNM,
    @Json(name = "status") val status: Int?,
    @Json(name = "status_name") val statusName: String?,
    @Json(name = "shipping_method") val shippingMethod: ShippingMethodNM,
    @Json(name = "shipping_store") val deliveryShop: DeliveryShopNM?,
    @Json(name = "payment_method") val paymentMethod: PaymentMethodNM?,
    @Json(name = "status_color") val statusColor: String,
    @Json(name = "status_code") val statusCode: Int?,
    @Json(name = "estimation") val estimation: EstimationNM,
    @Json(name = "estimation_type") val estimationType: String
)
