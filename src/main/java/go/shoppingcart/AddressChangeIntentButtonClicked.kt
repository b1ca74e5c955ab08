/*
 * Stateless screen action for a click on the address-change intent button.
 */
package go.shoppingcart

object AddressChangeIntentButtonClicked : ScreenAction()
