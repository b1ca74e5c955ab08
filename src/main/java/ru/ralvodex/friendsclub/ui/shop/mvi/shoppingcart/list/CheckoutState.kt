/*
 * Sealed checkout states: Available always exposes a total price and splits into Active and
 * Inactive, each also carrying a minimum total; Empty and Undefined carry no data.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list

sealed class CheckoutState {

    sealed class Available : CheckoutState() {
        abstract val totalPrice: String

        data class Active(
            override val totalPrice: String,
            val minTotalPrice: String
        ) : Available()

        data class Inactive(
            override val totalPrice: String,
            val minTotalPrice: String
        ) : Available()
    }

    object Empty: CheckoutState()

    object Undefined: CheckoutState()
}
