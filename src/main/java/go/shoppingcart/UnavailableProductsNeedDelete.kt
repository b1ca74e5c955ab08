/*
 * Data-free ScreenAction case, separate from UnavailableProductsDismissed in when matching.
 */
package go.shoppingcart

object UnavailableProductsNeedDelete : ScreenAction()
