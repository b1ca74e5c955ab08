/*
 * Screen action carrying the changed address as a plain string.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

data class AddressChanged(val address: String) : ScreenAction()
