/*
 * Carries a ShoppingCartLive value; distinct from ShoppingCartUpdated, which holds ShoppingCart
 * plus a flag.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(val shoppingCart: ShoppingCartLive) : ScreenAction()
