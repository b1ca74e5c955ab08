/*
 * A stateless ScreenAction singleton for the pick-address back button.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object PickAddressBackButton : ScreenAction()
