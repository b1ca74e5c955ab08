/*
 * A stateless ScreenAction singleton for the my-addresses click.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object MyAddressesClicked : ScreenAction()
