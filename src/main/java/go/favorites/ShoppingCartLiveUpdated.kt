/*
 * Carries a ShoppingCartLive value and is distinct from ShoppingCartUpdated, which carries a
 * ShoppingCart.
 */
package go.favorites

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(val shoppingCart: ShoppingCartLive) : ScreenAction()
