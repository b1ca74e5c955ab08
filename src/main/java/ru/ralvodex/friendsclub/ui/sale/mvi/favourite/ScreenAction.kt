/*
 * Sealed root of the actions the favourites screen handles.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

sealed class ScreenAction
