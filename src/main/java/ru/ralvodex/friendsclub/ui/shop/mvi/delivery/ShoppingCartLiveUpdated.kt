/*
 * Action wrapping one ShoppingCartLive value, with generated equals and hashCode.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(val shoppingCartLive: ShoppingCartLive): Action()
