/*
 * Screen action carrying the Long id of the clicked banner; equal ids compare equal.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

data class BannerClicked(val id: Long) : ScreenAction()
