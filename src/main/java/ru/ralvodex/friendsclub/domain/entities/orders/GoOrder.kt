/*
 * Holds one order as an immutable value. It carries the price parts as Double values next to a
 * currency string, along with the cart items, the customer and delivery details, the status, and
 * an optional progress, payment method and evaluation.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

/**
 * As a data class, equality and copy cover every field, including the items list. progress,
 * paymentMethod and evaluation may be null, while dateTimeShipping is non-null here.
 */
data class  GoOrder(
  val id: Int,
  val orderNumber: String,
  val dateTimeCreate: LocalDateTime,
  val totalPrice: Double,
  val shippingPrice: Double,
  val assemblyPrice: Double,
  val discountPrice: Double,
  val currency: String,
  val itemsCount: Int,
  val itemsWeight: Double,
  val progress: Progress?,
  val status: Status,
  val dateTimeShipping: DateTimeShipping,
  val customer: Customer,
  val shippingAddress: ShippingAddress,
  val description: String,
  val replacementOption: ReplacementOption,
  val paymentMethod: PaymentMethod?,
  val items: List<CartItem>,
  val evaluation: OrderEvaluation?,
  val estimationType: OrderEstimationType
)
