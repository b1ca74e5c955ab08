/*
 * Data-free ScreenAction case; its one object instance is matched by identity.
 */
package go.shoppingcart

object IncorrectAddressDialogDismissed : ScreenAction()
