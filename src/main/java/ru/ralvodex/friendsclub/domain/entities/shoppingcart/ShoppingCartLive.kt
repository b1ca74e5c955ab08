/*
 * Models a cart that either holds a ShoppingCart or is empty, and turns both cases into a plain
 * ShoppingCart.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

/**
 * Sealed, so the when in toShoppingCart covers every case without an else branch.
 */
sealed class ShoppingCartLive {

    data class Data(val shoppingCart: ShoppingCart) : ShoppingCartLive()

    object Empty : ShoppingCartLive()

}

/**
 * An Empty cart reads as [ShoppingCart.EMPTY].
 */
fun ShoppingCartLive.toShoppingCart(): ShoppingCart = when (this) {
    is ShoppingCartLive.Data -> shoppingCart
    ShoppingCartLive.Empty -> ShoppingCart.EMPTY
}
