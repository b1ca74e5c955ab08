/*
 * Kinds of shop action; NONE is declared first, at ordinal zero.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

enum class ShopActionType {
  NONE,
  DEEPLINK,
  URL
}
