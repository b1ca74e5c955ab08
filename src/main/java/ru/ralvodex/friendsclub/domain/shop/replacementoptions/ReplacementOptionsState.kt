/*
 * Holds the screen's three LCE results. A null field means the value was never loaded or set, and
 * the model's streams filter it out before emitting.
 */
package ru.ralvodex.friendsclub.domain.shop.replacementoptions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ReplacementOptionsState(
    val submitState: LceStateGeneric<Boolean, Throwable>?,
    val shoppingCart: LceStateGeneric<ShoppingCart, Throwable>?,
    val replacementOptions: LceStateGeneric<List<ReplacementOption>, Throwable>?
)
