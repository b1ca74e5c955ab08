/*
 * Payload-free screen action declared as a single shared object instance.
 */
package go.productlist

object IncorrectAddressDialogDismiss : ScreenAction()
