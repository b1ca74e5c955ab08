/*
 * ScreenAction pairing a ShoppingCart with a star-projected LceStateGeneric; equality compares
 * both fields together.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(val shoppingCart: ShoppingCart, val expressDeliveryState: LceStateGeneric<*, *>) : ScreenAction()
