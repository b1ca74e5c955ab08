/*
 * Stateless screen action for dismissing the clearance-not-available dialog.
 */
package go.shoppingcart

object ClearanceNotAvailableDialogDismissed : ScreenAction()
