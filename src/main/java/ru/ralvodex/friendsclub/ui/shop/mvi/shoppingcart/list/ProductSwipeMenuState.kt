/*
 * Pairs a row id with whether its swipe menu is shown.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list

data class ProductSwipeMenuState(val id: Int, val isVisible: Boolean)
