/*
 * Prepares presenter-side values for the shopping cart streams, choosing the conversion by kind.
 * Kinds 0 to 4 localize the error of an LceState using the presenter's resource reader. Kind 1
 * also unpacks a domain CouponState into a pair of that state and its operation. Every other kind
 * builds a share link for a cart.
 */
package app.functions.adapters

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponState
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartPresenter
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class ShoppingCartMapper(private val presenter: ShoppingCartPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                return (p0 as LceState<*>).localizeErrorState(presenter.resourceReader)
            }
            1 -> {
                // This is the domain CouponState, not the view state of the same name that
                // ShoppingCartIntentMapper kind 0 builds.
                p0 as CouponState
                return p0.state.localizeErrorState(presenter.resourceReader) to
                        p0.operation
            }
            2 -> {
                return (p0 as LceState<*>).localizeErrorState(presenter.resourceReader)
            }
            3 -> {
                return (p0 as LceState<*>).localizeErrorState(presenter.resourceReader)
            }
            4 -> {
                return (p0 as LceState<*>).localizeErrorState(presenter.resourceReader)
            }
            else -> {
                // p0 must be the cart id as an Int. The presenter's link creator and resource
                // reader are cast to their concrete classes, so other implementations throw
                // ClassCastException.
                return (presenter.dynamicLinksCreater as DynamicLinksCreaterImpl).createEvreVelLink(
                    cartId = p0 as Int,
                    title = (presenter.resourceReader as AndroidResourceReader).getString(R.string.app_name),
                    description = (presenter.resourceReader as AndroidResourceReader).getString(R.string.share_cart_message_info),
                    evreVelDeeplinkPrefix =  "onlinestore/sharecarts/"
                )
            }
        }
    }
}
