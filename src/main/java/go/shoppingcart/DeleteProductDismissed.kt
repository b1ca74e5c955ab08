/*
 * Stateless screen action for dismissing the product delete request.
 */
package go.shoppingcart

object DeleteProductDismissed : ScreenAction()
