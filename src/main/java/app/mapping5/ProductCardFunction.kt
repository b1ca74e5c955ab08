/*
 * Maps product-card stream values using ProductCardPresenter's resource reader, loaded product,
 * product id and link creator. Ids 0, 1, 2 and 4 localize an LceState's error state, and ids 3 and
 * 5 look up the cart entry for the product on screen. Any other id turns a ProductDetail into a
 * share link. The expected input type depends on the id and is cast without a prior check, so a
 * wrong type throws ClassCastException.
 */
package app.mapping5

import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction
import ru.ralvodex.friendsclub.util.AndroidResourceReader

// Product card mappings selected by id; any other id builds the product share link.
class ProductCardFunction(
  val presenter: ProductCardPresenter,
  val id: Int
) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    when (id) {
      0 -> {
        val lceState = p1 as LceState<*>
        return lceState.localizeErrorState(presenter.resourceReader)
      }
      1 -> {
        val lceState = p1 as LceState<*>
        return lceState.localizeErrorState(presenter.resourceReader)
      }
      2 -> {
        val lceState = p1 as LceState<*>
        return lceState.localizeErrorState(presenter.resourceReader)
      }
      3 -> {
        // The product is matched by the loaded product's id when presenter.product is set,
        // otherwise by presenter.productId. CartItemChanged receives null when the cart has no
        // items or no item matches.
        val cart = p1 as ShoppingCart
        return ScreenAction.CartItemChanged(
          cart.items?.find { item ->
            item.productId == (presenter.product?.id ?: presenter.productId)
          }
        )
      }
      4 -> {
        val lceState = p1 as LceState<*>
        return lceState.localizeErrorState(presenter.resourceReader)
      }
      5 -> {
        // This cast does not check the list's elements, so a non-CartItem element fails inside
        // find, not here.
        val items = p1 as List<CartItem>
        // Returns the matching item's quantity, or BigDecimal.ZERO when nothing matches. For
        // example, items with productId 7 and quantity 2 and a presenter productId of 7 give 2,
        // while an empty list gives 0.
        return items.find { item ->
          item.productId == (presenter.product?.id ?: presenter.productId)
        }?.quantity ?: BigDecimal.ZERO
      }
    }
    val productItem = p1 as ProductDetail
    // Requires the reader to be an AndroidResourceReader and the link creator a
    // DynamicLinksCreaterImpl. It passes the product, the share string resource and the literal
    // "onlinestore/products/" to createProductLink.
    val sourcePinYin = (presenter.resourceReader as AndroidResourceReader).getString(R.string.online_store_product_details_share_text)
    return (presenter.linkCreator as DynamicLinksCreaterImpl).createProductLink(productItem, sourcePinYin, "onlinestore/products/")
  }
}
