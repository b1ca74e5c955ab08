/*
 * Pairs the latest shopping cart with the overload flag in a ShoppingCartUpdated, adding no
 * processing of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

internal class CreateIntentsWithLatestFrom1: BiFunction<ShoppingCart, Boolean, ShoppingCartUpdated> {
    override fun apply(shoppingCart: ShoppingCart, shouldShowOverload: Boolean): ShoppingCartUpdated {
        return ShoppingCartUpdated(shoppingCart, shouldShowOverload)
    }
}
