/*
 * Singleton screen action carrying nothing beyond its own type.
 */
package go.favorites

object PickAddressDialogDismissed : ScreenAction()
