/*
 * Screen action carrying the integer id of the clicked banner.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class BannerClick(val id: Int) : ScreenAction()
