/*
 * A payload-free ScreenAction singleton for opening favorites.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object OpenFavorite : ScreenAction()
