/*
 * Action wrapping a ShoppingCartLive value, separate from the plain ShoppingCart action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

internal data class ShoppingCartLiveUpdated(val shoppingCart: ShoppingCartLive) : ScreenAction()
