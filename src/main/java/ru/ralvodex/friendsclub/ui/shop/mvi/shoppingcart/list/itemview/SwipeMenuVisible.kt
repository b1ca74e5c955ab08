/*
 * Holds whether a row's swipe menu should be open and whether closing animates.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

data class SwipeMenuVisible(
    val isVisible: Boolean,
    val closeAnimation: Boolean
)
