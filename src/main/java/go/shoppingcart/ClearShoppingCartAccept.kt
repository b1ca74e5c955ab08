/*
 * Stateless screen action for accepting the clear shopping cart request.
 */
package go.shoppingcart

object ClearShoppingCartAccept : ScreenAction()
