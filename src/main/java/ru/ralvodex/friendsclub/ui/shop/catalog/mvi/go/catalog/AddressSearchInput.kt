/*
 * Screen action carrying the raw address search text as entered.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

data class AddressSearchInput(val input: String) : ScreenAction()
