/*
 * Singleton action with no payload; like the other object actions, it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object OpenFavorite : ScreenAction()
