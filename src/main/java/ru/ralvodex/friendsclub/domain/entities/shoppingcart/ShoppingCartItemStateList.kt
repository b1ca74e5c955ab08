/*
 * Wraps a list of cart item states so they travel as one value.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class ShoppingCartItemStateList(
    val items: List<ShoppingCartItemState>
)
