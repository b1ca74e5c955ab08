/*
 * Screen action carrying the integer id of the product to decrement.
 */
package go.shoppingcart

data class DecrementProductQuantity(val id: Int) : ScreenAction()
