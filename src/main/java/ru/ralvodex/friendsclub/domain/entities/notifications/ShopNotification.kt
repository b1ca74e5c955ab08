/*
 * Groups a shop notification's id, timestamp, texts, action and price into one read-only value.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import org.threeten.bp.ZonedDateTime

data class ShopNotification(
  val id: String,
  val at: ZonedDateTime,
  val title: String,
  val message: String,
  val action: ShopAction,
  val price: ShopPrice
)
