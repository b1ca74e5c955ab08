/*
 * Data-free ScreenAction case; one object instance, no fields to compare.
 */
package go.shoppingcart

object ShareClicked : ScreenAction()
