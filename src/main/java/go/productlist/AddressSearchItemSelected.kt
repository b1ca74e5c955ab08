/*
 * Screen action carrying the AddressSuggestDetails of a chosen address search entry.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

data class AddressSearchItemSelected(val addressSuggestDetails: AddressSuggestDetails) : ScreenAction()
