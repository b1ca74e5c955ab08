/*
 * Holds a late-set controller reference; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

internal class ViewStateDiffDispatcher {
    lateinit var controller: FavouriteSalesController
}
