/*
 * Holds a compact order record with its status, service, creation time, and optional shipping time
 * and evaluation.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService

/**
 * Unlike GoOrder, dateTimeShipping is nullable here, and there are no prices, items or customer.
 */
data class GoOrderItem(
  val id: Int,
  val orderNumber: String,
  val status: Status,
  val serviceId: MarketPlaceService.ServiceId,
  val dateTimeCreate: LocalDateTime,
  val dateTimeShipping: DateTimeShipping?,
  val evaluation: OrderEvaluation?,
  val estimationType: OrderEstimationType
  )
