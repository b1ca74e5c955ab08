/*
 * Stateless singleton action; dispatching it twice yields identical, equal objects.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object Refresh : ScreenAction()
