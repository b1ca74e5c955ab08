/*
 * Data-free ScreenAction case; as an object it needs no construction.
 */
package go.shoppingcart

object PickAddressDialogButton : ScreenAction()
