/*
 * Payload-free screen action; as an object, one instance is shared.
 */
package go.favorites

object AddressSearchDialogDismissed : ScreenAction()
