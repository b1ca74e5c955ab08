/*
 * Action that decreases one product's quantity, identified by id. Equal ids mean equal actions,
 * and the id is the hash.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class DecrementProductQuantity(val productId: Int) : Action() {
    override fun toString(): String = "DecrementProductQuantity(id=$productId)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecrementProductQuantity) return false

        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }
}
