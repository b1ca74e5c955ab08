/*
 * Pairs a shop action kind with an optional button label and URL.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

data class ShopAction(
  val type: ShopActionType,
  val buttonName: String?,
  val url: String?
)
