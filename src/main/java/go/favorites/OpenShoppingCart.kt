/*
 * Singleton screen action with no fields, shared as one object.
 */
package go.favorites

object OpenShoppingCart: ScreenAction()
