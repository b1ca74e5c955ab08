/*
 * Screen action carrying the AddressSuggestDetails of the chosen address search result.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

data class AddressSearchItemSelected(val addressSuggestDetails: AddressSuggestDetails): ScreenAction()
