/*
 * Pairs a ShoppingCart with a Boolean flag; data class equality compares both.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(
    val shoppingCart: ShoppingCart,
    val shouldShowOverload: Boolean
) : ScreenAction()
