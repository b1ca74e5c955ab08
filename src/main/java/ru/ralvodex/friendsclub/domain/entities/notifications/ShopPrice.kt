/*
 * Pairs a currency kind with a Double amount that may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

data class ShopPrice(
  val currency: ShopCurrencyType,
  val value: Double?
)
