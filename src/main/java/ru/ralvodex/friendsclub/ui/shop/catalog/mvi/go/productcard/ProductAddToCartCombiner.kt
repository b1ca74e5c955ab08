/*
 * Decides what an add-to-cart tap leads to: when recreateCart is true it navigates to the cart,
 * otherwise it emits ProductAddToCart with the current cart.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ProductAddToCartCombiner : BiFunction<Boolean, ShoppingCart, ScreenAction> {
    override fun apply(recreateCart: Boolean, cart: ShoppingCart): ScreenAction {
        return if (recreateCart) ScreenAction.ProductNavigateToCart else ScreenAction.ProductAddToCart(cart)
    }
}
