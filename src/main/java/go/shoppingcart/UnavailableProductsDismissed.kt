/*
 * Data-free ScreenAction case; its single object instance holds no state.
 */
package go.shoppingcart

object UnavailableProductsDismissed : ScreenAction()
