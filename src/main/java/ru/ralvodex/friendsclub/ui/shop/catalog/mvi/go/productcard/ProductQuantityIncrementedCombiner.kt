/*
 * Pairs an increment trigger with the current cart and wraps that cart in a
 * ProductQuantityIncremented action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ProductQuantityIncrementedCombiner : BiFunction<Unit, ShoppingCart, ScreenAction> {
    override fun apply(action: Unit, cart: ShoppingCart): ScreenAction {
        return ScreenAction.ProductQuantityIncremented(cart)
    }
}
