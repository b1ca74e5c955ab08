/*
 * Action with a flag for showing a confirm dialog before deletion. Equality and hash follow that
 * Boolean alone, so there are only two distinct values.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class DeleteProductWithConfirm(val showConfirmDialog: Boolean) : Action() {
    override fun toString(): String = "DeleteProductWithConfirm(showConfirmDialog=$showConfirmDialog)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteProductWithConfirm) return false

        if (showConfirmDialog != other.showConfirmDialog) return false

        return true
    }

    override fun hashCode(): Int {
        return showConfirmDialog.hashCode()
    }
}
