/*
 * Action carrying the latest ShoppingCartLive value as its only payload.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(
    val shoppingCartLive: ShoppingCartLive
) : Action()
