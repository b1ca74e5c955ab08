/*
 * Data-free ScreenAction case, declared as an object, so it holds no state.
 */
package go.shoppingcart

object MyAddressesClicked : ScreenAction()
