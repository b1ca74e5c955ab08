/*
 * Stateless ScreenAction singleton asking the favourites screen to refresh.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

internal object Refresh : ScreenAction()
