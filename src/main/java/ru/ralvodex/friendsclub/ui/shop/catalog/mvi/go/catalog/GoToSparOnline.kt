package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

/**
 * The cart items to carry over to the online shop; the list may be empty.
 */
data class GoToSparOnline(val items: List<CartItem>) : ScreenAction()
