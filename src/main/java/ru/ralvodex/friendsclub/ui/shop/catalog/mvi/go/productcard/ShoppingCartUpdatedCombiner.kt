/*
 * Pairs the updated cart with the flag telling whether the address changed, and wraps both in a
 * ShoppingCartUpdated action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ShoppingCartUpdatedCombiner : BiFunction<ShoppingCart, Boolean, ScreenAction> {
    override fun apply(cart: ShoppingCart, isAddressChanged: Boolean): ScreenAction {
        return ScreenAction.ShoppingCartUpdated(cart, isAddressChanged)
    }
}
