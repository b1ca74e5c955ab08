/*
 * Moshi model of a shopping cart as the server's JSON sends it: prices, limits, delivery and
 * payment choices, the customer and the line items, with each nested part in its own model.
 * Several Kotlin names differ from their JSON keys, such as deliveryShop, shippingDateTime and
 * orderPackage. The @Json annotations, not the property names, set the wire format.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json
import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopNM

/**
 * Under Moshi's Kotlin adapters, id, minTotalPrice, currency and customer are required non-null
 * values, so a missing or null key fails parsing. Defaults apply only when a key is absent, so
 * deliveryAvailable can still be null if the JSON sends an explicit null.
 */
data class ShoppingCartNM(
  @Json(name = "id") val id: Int,
  @Json(name = "total_price") val totalPrice: Double? = null,
  @Json(name = "shipping_price") val shippingPrice: Double? = null,
  @Json(name = "assembly_price") val assemblyPrice: Double? = null,
  @Json(name = "weight_limit") val weightLimit: Double? = null,
  @Json(name = "products_limit") val productsLimit: Double? = null,
  @Json(name = "delivery_available")
  val deliveryAvailable: Boolean? = false,
  @Json(name = "min_total_price")
  val minTotalPrice: Double,
  @Json(name = "description") val description: String?,
  @Json(name = "estimated_delivery")
  val estimatedDelivery: String?,
  @Json(name = "discount_total_price")
  val discountTotalPrice: Double?,
  @Json(name = "shipping_store")
  val deliveryShop: DeliveryShopNM? = null,
  @Json(name = "coupons")
  val coupons: List<String>?,
  @Json(name = "shipping_method")
  val shippingMethod: ShippingMethodNM?,
  @Json(name = "replacement_option_type")
  val replacementOption: ReplacementOptionNM?,
  @Json(name = "currency")
  val currency: String,
  @Json(name = "shipping_address")
  val shippingAddress: ShippingAddressNM?,
  @Json(name = "shipping_date")
  val shippingDateTime: ShippingDateTimeNM?,
  @Json(name = "items")
  val items: List<CartItemsNM>?,
  @Json(name = "payment_method") val paymentMethod: PaymentMethodNM? = null,
  @Json(name = "customer") val customer: CustomerNM,
  @Json(name = "package") val orderPackage: OrderPackageNM? = null
)
