/*
 * Lists supported currencies; RUB is the only one defined.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

enum class Currency {
  RUB
}
