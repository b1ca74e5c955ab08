/*
 * ScreenAction carrying an Int id; actions with equal ids compare equal.
 */
package go.shoppingcart

data class IncrementProductQuantity(val id: Int): ScreenAction()
