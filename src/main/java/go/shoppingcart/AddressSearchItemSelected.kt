/*
 * Screen action carrying the AddressSuggestDetails of the chosen search item.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

data class AddressSearchItemSelected(val addressSuggestDetails: AddressSuggestDetails) : ScreenAction()
