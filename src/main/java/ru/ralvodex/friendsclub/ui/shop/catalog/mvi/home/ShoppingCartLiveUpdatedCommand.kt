/*
 * Command that pushes the cart carried by a ShoppingCartLiveUpdated event into the cart model's
 * state and returns null without emitting an action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

internal class ShoppingCartLiveUpdatedCommand(
  val presenter: CatalogPresenter,
  val update: ShoppingCartLiveUpdated
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    with(presenter) {
      (shoppingCartModel as ShoppingCartCatalogModelImpl).updateShoppingCartState(update.shoppingCart)
    }
    return null
  }
}
