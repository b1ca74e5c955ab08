/*
 * Action for a tapped star rating; reduce opens the rating route with it.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

data class ShopRating(val rating: Int) : ScreenAction()
