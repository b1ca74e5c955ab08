/*
 * Holds one order as a network model: its prices, currency, item count and weight, status,
 * shipping time, customer, address, replacement and payment choices, and its cart items. Status
 * and shipping time reuse types nested in GoOrderItemNM.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CartItemsNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressNM

/**
 * Only creation time, progress and payment method are nullable without a default; estimation and
 * estimation_type default to null, so callers may leave them out.
 */
data class GoOrderNM(
  val id: Int,
  val order_number: String,
  val datetime_create: LocalDateTime?,
  val total_price: Double,
  val shipping_price: Double,
  val assembly_price: Double,
  val discount_price: Double,
  val currency: String,
  val items_count: Int,
  val items_weight: Double,
  val progress: ProgressNM?,
  val status: GoOrderItemNM.StatusNM,
  val datetime_shipping: GoOrderItemNM.DateTimeShippingNM,
  val customer: CustomerNM,
  val shipping_address: ShippingAddressNM,
  val description: String,
  val replacement_option_type: ReplacementOptionNM,
  val payment_method: PaymentMethodNM?,
  val items: List<CartItemsNM>,
  val estimation: EstimationNM? = null,
  val estimation_type: String? = null
)
