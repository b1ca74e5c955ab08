/*
 * Maps stream values using state read from a GoProductCardPresenter on each call: localized
 * loading errors, this product's cart entry or quantity, and a share link. Because the presenter
 * is read at emission time, the product fields reflect its current state. Any type above 8 builds
 * the product link with the prefix go/products/ and a string formatted with the marketplace logo.
 */
package app.ui.productcard

import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.ScreenAction
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import ru.ralvodex.friendsclub.util.MarketPlaceConfigImpl

// Presenter-bound mappings; the type selects which one runs.
class PresenterMapper(
    val presenter: GoProductCardPresenter,
    val type: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (type) {
                // Types 0, 1 and 3 to 7 perform the same error localization with the presenter's
                // resource reader. The input must be an LceStateGeneric.
                0 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                1 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                // Matches on product?.id and falls back to productId while no product is loaded. A
                // null items list or no match yields CartItemChanged(null).
                2 -> ScreenAction.CartItemChanged((p1 as ShoppingCart).items?.firstOrNull { it.productId == (presenter.product?.id ?: presenter.productId) })
                3 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                4 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                5 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                6 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                7 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                // For example, items with productIds 3 and 7 and a current id of 7 return the
                // second item's quantity. No match returns BigDecimal.ZERO, never null.
                8 -> (p1 as List<CartItem>).firstOrNull { it.productId == (presenter.product?.id ?: presenter.productId) }?.quantity ?: BigDecimal.ZERO
                else -> (presenter.linkCreator as DynamicLinksCreaterImpl).createProductLink(
                    p1 as ProductDetail, (presenter.resourceReader as AndroidResourceReader).getFormattedString(
                        2131953051,
                        (presenter.marketPlaceConfig as MarketPlaceConfigImpl).logo
                    ), "go/products/"
                )
        }
    }
}
