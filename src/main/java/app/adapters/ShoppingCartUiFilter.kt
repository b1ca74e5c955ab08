/*
 * Strips alcoholInfo from alcohol products when providePlace is false and passes every other
 * product through unchanged.
 */
package app.adapters

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

class ShoppingCartUiFilter(val providePlace: Boolean) : Function1<ShoppingCartProductWrapperUi, ShoppingCartProductWrapperUi> {

  override fun invoke(product: ShoppingCartProductWrapperUi): ShoppingCartProductWrapperUi {
    return if (!providePlace && product.isAlcohol) {
      product.copy(alcoholInfo = null)
    } else {
      product
    }
  }
}
