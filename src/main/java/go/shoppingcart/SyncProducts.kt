/*
 * ScreenAction carrying a ShoppingCart; equality follows the cart value.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class SyncProducts(val shoppingCart: ShoppingCart): ScreenAction()
