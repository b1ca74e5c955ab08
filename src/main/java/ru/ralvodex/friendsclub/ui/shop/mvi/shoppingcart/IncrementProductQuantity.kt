/*
 * Action that increases one product's quantity by id. Equal ids give equal actions, and the hash
 * is the id itself.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class IncrementProductQuantity(val productId: Int) : Action() {
    override fun toString(): String = "IncrementProductQuantity(id=$productId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncrementProductQuantity) return false

        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }
}
