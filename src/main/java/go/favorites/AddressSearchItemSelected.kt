/*
 * Screen action wrapping one AddressSuggestDetails; data class equality compares that value.
 */
package go.favorites

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

data class AddressSearchItemSelected(val addressSuggestDetails: AddressSuggestDetails) : ScreenAction()
