/*
 * Screen action ChangeProductUntil, carrying only an integer id and nothing else.
 */
package go.shoppingcart

data class ChangeProductUntil(val id: Int) : ScreenAction()
