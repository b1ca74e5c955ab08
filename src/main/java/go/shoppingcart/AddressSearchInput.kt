/*
 * Screen action carrying the address search input text as a string.
 */
package go.shoppingcart

data class AddressSearchInput(val input: String) : ScreenAction()
