/*
 * Stateless singleton action emitted for a search click, with no payload.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

internal object SearchClicked : ScreenAction()
