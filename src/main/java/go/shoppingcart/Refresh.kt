/*
 * Data-free ScreenAction case; one shared object instance, no fields.
 */
package go.shoppingcart

object Refresh : ScreenAction()
