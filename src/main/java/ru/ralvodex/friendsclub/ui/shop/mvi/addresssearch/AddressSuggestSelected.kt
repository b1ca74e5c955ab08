/*
 * Screen action wrapping one AddressSuggestUi, the suggestion that was selected.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

internal data class AddressSuggestSelected(val addressSuggestUi: AddressSearchScreen.AddressSuggestUi) : ScreenAction()
