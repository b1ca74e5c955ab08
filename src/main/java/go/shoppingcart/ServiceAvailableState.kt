/*
 * Data-free ScreenAction case; a single object instance represents it.
 */
package go.shoppingcart

object ServiceAvailableState : ScreenAction()
