/*
 * Screen action carrying the ShoppingCart to check out with.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class Checkout(val cart: ShoppingCart) : ScreenAction()
