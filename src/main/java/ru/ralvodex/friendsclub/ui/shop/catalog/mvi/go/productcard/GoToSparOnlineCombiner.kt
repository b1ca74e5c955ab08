/*
 * Combines a trigger with the current cart into a GoToSparOnline action carrying the cart's items,
 * passed through unchanged even when null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class GoToSparOnlineCombiner : BiFunction<Unit, ShoppingCart, ScreenAction> {
    override fun apply(action: Unit, cart: ShoppingCart): ScreenAction {
        return ScreenAction.GoToSparOnline(cart.items)
    }
}
