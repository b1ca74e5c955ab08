/*
 * Maps values for the shopping-cart presenter according to kind. Most kinds localize an LCE
 * state's error through the presenter's resource reader. One kind builds a share link and one
 * returns a follow-on cart stream. The default localizes a coupon state and keeps its operation.
 */
package app.shoppingcart.handlers

import go.shoppingcart.GoShoppingCartPresenter

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponState
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

class ShoppingCartStateMapper(val presenter: GoShoppingCartPresenter, val kind: Int)
    : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(kind) {
        0 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        1 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        // Passes the Int argument as the link's first value. The title is formatted with the
        // marketplace id, or with an empty string when that id is null.
        2 -> {
            (presenter.dynamicLinksCreater as DynamicLinksCreaterImpl).createEvreVelLink(
                p1 as Int,
                presenter.resourceReader.getFormattedString(R.string.share_cart_title, presenter.marketPlaceConfig.marketPlaceId.orEmpty()),
                presenter.resourceReader.getString(R.string.share_cart_description),
                "go/sharecarts/")
        }
        3 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        4 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        5 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        6 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        7 -> {
            (presenter.shoppingCartModel as ShoppingCartModelImpl).cartStream.take(2).skip(1)
        }
        8 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        else -> {
            // Any argument that is not a CouponState throws here. The result pairs the localized
            // state with the unchanged operation.
            val couponState = p1 as CouponState
            Pair(couponState.state.localizeErrorState(presenter.resourceReader), couponState.operation)
        }
    }
}
