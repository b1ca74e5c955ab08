/*
 * Carries a ShoppingCart together with a shouldShowOverload flag that the sender of the action
 * sets.
 */
package go.favorites

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(
    val shoppingCart: ShoppingCart,
    val shouldShowOverload: Boolean
) : ScreenAction()
