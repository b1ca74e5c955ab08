/*
 * Describes one order's details as returned over the network, decoded by a Moshi-generated adapter
 * into an immutable data class that nests the shopping-cart, delivery-shop and estimation models.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CartItemsNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDateTimeNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodNM

@JsonClass(generateAdapter = true)
data class OrderDetailsResponseNM(
    @Json(name = "id") val id: Int,
    @Json(name = "order_number") val orderNumber: String,
    @Json(name = "datetime_create") val datetimeCreate: LocalDateTime? = null,
    @Json(name = "shipping_price") val shippingPrice: Double? = null,
    @Json(name = "total_price") val totalPrice: Double,
    @Json(name = "discount_price") val discountPrice: Double? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "datetime_shipping") val datetimeShipping: ShippingDateTimeNM,
    @Json(name = "items_count") val itemsCount: Int,
    @Json(name = "shipping_store") val deliveryShop: DeliveryShopNM? = null,
    @Json(name = "shipping_method") val shippingMethod: ShippingMethodNM,
    @Json(name = "replacement_option_type") val replacementOption: ReplacementOptionNM,
    @Json(name = "currency") val currency: String,
    @Json(name = "shipping_address") val shippingAddress: ShippingAddressNM? = null,
    @Json(name = "status_name") val statusName: String?,
    @Json(name = "customer") val customer: CustomerNM,
    @Json(name = "payment_method") val paymentMethod: PaymentMethodNM,
    @Json(name = "items") val items: List<CartItemsNM>?,
    @Json(name = "status_color") val statusColor: String,
    @Json(name = "status") val status: Int?,
    @Json(name = "status_code") val statusCode: Int?,
    @Json(name = "estimation") val estimation: EstimationNM,
    @Json(name = "estimation_type") val estimationType: String
)
