/*
 * Stateless screen action for dismissing the clear shopping cart request.
 */
package go.shoppingcart

object ClearShoppingCartDismissed : ScreenAction()
