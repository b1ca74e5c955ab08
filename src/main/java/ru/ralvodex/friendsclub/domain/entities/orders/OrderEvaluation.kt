/*
 * Holds two nullable integer ratings and an optional comment, which is null by default.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

data class OrderEvaluation(
  val deliveryQuality: Int?,
  val buildQuality: Int?,
  val assessmentComment: String? = null
)
