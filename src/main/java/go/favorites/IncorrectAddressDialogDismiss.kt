/*
 * Parameterless screen action declared as one shared singleton object.
 */
package go.favorites

object IncorrectAddressDialogDismiss: ScreenAction()
