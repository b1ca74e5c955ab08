/*
 * Action carrying one Int id; data class equality compares only that id.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

data class RemoveFromOverloadList(
        val id: Int
) : Action()
