/*
 * Action naming a product by id. Two instances are equal exactly when their ids match, and the
 * hash is the id's.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class ChangeProductUntil(val productId: Int) : Action() {
    override fun toString(): String = "ChangeProductUntil(id=$productId)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeProductUntil) return false

        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }
}
