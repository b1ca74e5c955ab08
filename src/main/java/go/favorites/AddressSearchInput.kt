/*
 * Screen action carrying one input string; data class equality compares it.
 */
package go.favorites

data class AddressSearchInput(val input: String) : ScreenAction()
