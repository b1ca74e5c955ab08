/*
 * Data-free ScreenAction case, distinct from Refresh despite also having no fields.
 */
package go.shoppingcart

object Reload : ScreenAction()
