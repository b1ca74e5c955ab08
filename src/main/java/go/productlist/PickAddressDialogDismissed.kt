/*
 * Screen action with no fields, declared as a singleton.
 */
package go.productlist

object PickAddressDialogDismissed : ScreenAction()
