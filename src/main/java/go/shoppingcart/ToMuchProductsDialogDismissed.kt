/*
 * Data-free ScreenAction case; one shared object instance with no fields.
 */
package go.shoppingcart

object ToMuchProductsDialogDismissed : ScreenAction()
