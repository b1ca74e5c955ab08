/*
 * Stateless singleton action that carries no data and requests a refresh.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

internal object Refresh : ScreenAction()
