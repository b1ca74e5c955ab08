/*
 * Stateless screen action for accepting the product delete request.
 */
package go.shoppingcart

object DeleteProductAccept : ScreenAction()
