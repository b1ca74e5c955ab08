/*
 * One shared object instance serves as this data-free screen action.
 */
package go.favorites

object PickAddressDialogButton: ScreenAction()
