/*
 * Currency kinds for shop prices; only NONE and RUB are defined.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

enum class ShopCurrencyType {
  NONE,
  RUB
}
