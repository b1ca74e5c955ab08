/*
 * Pairs a trigger with the current cart and yields the cart's items, turning a null item list into
 * an empty list.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class CartItemsCombiner : BiFunction<Unit, ShoppingCart, List<CartItem>> {
    override fun apply(action: Unit, cart: ShoppingCart): List<CartItem> {
        return cart.items ?: emptyList()
    }
}
