/*
 * Stateless screen action, a single object with no fields, named ClearMyCart.
 */
package go.shoppingcart

object ClearMyCart : ScreenAction()
