/*
 * Holds a ShoppingCartPresenter reference and declares no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class ActionsReducer(
        val presenter: ShoppingCartPresenter
)
