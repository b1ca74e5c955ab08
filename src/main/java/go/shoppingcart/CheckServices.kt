/*
 * Screen action carrying one isOverload flag used when checking services.
 */
package go.shoppingcart

data class CheckServices(val isOverload: Boolean) : ScreenAction()
