/*
 * Singleton action with no payload, shared by every refresh.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object Refresh : ScreenAction()
