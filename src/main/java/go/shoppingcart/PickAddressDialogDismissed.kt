/*
 * Data-free ScreenAction case; its single instance carries no fields.
 */
package go.shoppingcart

object PickAddressDialogDismissed : ScreenAction()
