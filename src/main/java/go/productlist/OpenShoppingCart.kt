/*
 * Singleton screen action with no fields; all dispatches share it.
 */
package go.productlist

object OpenShoppingCart : ScreenAction()
