/*
 * Stateless screen action with no parameters, a single shared object instance.
 */
package go.shoppingcart

object CheckServiceAvailable : ScreenAction()
