/*
 * Screen action carrying the integer id of the product to delete.
 */
package go.shoppingcart

data class DeleteProduct(val id: Int) : ScreenAction()
