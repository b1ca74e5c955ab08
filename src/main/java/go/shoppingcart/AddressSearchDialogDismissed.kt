/*
 * Stateless screen action for dismissing the address search dialog.
 */
package go.shoppingcart

object AddressSearchDialogDismissed : ScreenAction()
