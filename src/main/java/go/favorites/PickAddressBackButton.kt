/*
 * Screen action with no payload, declared as a single object.
 */
package go.favorites

object PickAddressBackButton : ScreenAction()
