/*
 * Screen action with no data, defined as a singleton object.
 */
package go.productlist

object MyAddressesClicked : ScreenAction()
