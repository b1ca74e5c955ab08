/*
 * Stateless screen action declared as an object, no payload.
 */
package go.productlist

object PickAddressBackButton : ScreenAction()
