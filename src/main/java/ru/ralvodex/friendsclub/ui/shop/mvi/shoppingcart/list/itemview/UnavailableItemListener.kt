/*
 * Declares two callbacks: one for a swipe being opened, one for a change in open state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

interface UnavailableItemListener {
    fun onSwipeOpened()
    fun onSwipeOpenChanged(isOpened: Boolean)
}
