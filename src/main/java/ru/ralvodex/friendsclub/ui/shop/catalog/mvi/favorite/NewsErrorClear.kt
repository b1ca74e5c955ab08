/*
 * Singleton action with no payload, shared by every use.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object NewsErrorClear : ScreenAction()
