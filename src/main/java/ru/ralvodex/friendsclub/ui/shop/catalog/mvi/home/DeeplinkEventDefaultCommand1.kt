/*
 * For a coupon deeplink, schedules an AddCoupon request carrying the coupon on the presenter's
 * shopping cart model and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest

class DeeplinkEventDefaultCommand1(
    val presenter: CatalogPresenter,
    val event: DeeplinkEvent
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        // Throws ClassCastException unless the event holds a Deeplink.OnlineShop.Coupon.
        val coupon = (event.deeplink as Deeplink.OnlineShop.Coupon).coupon
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).scheduleRequest(ShoppingCartRequest.AddCoupon(coupon))
        return null
    }
}
