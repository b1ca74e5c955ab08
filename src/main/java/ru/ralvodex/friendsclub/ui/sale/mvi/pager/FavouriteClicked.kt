/*
 * A single shared ScreenAction instance with no data, for favourite clicks.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

object FavouriteClicked : ScreenAction()
