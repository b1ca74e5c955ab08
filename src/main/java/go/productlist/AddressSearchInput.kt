/*
 * Screen action carrying a single string of address search input.
 */
package go.productlist

data class AddressSearchInput(val input: String) : ScreenAction()
