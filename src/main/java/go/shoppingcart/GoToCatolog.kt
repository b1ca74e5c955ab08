/*
 * Data-free ScreenAction case; the single object instance is shared by all uses.
 */
package go.shoppingcart

object GoToCatolog : ScreenAction()
