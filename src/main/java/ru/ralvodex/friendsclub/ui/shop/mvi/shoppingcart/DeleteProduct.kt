/*
 * Action that deletes a product by id; equality and hash use the id only.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class DeleteProduct(val productId: Int) : Action() {
    override fun toString(): String = "DeleteProduct(id=$productId)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteProduct) return false

        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }
}
