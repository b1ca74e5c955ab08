/*
 * Wraps an LceStateGeneric of ShoppingCart as an Action, comparing and hashing by state only.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

internal class ShoppingCartUpdated(val state: LceStateGeneric<ShoppingCart, String>) : Action() {
    override fun toString() = "ShoppingCartUpdated(state=$state)"

    override fun hashCode(): Int {
        var result = state.hashCode()
        return result
    }

    /**
     * The identity check runs first. Any object that is not a ShoppingCartUpdated never compares
     * equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartUpdated) return false

        if (state != other.state) return false

        return true
    }
}
