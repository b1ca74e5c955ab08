/*
 * Screen action carrying a list of cart items as its only payload.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

data class GoToSparOnline(val items: List<CartItem>) : ScreenAction()
