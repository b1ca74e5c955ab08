/*
 * Action carrying a new ProductQuantity. Equality and hash derive from that value alone, so two
 * instances with equal quantities compare equal, as a data class would.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity

class ChangeProductQuantity(val productQuantity: ProductQuantity) : Action() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeProductQuantity) return false

        if (productQuantity != other.productQuantity) return false

        return true
    }

    override fun hashCode(): Int {
        return productQuantity.hashCode()
    }

    override fun toString(): String {
        return "ChangeProductQuantity(productQuantity=$productQuantity)"
    }
}
