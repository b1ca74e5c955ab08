/*
 * Data-free ScreenAction case; one shared object instance stands for every occurrence.
 */
package go.shoppingcart

object PickAddressBackButton : ScreenAction()
