/*
 * Singleton screen action with no payload; every dispatch is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object PickAddressDialogButton : ScreenAction()
