/*
 * ScreenAction carrying a list of CartItem; equality compares the whole list.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

data class GoToSparOnline(val cartItems: List<CartItem>) : ScreenAction()
