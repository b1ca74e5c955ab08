package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Asks the shopping cart model to apply the entered coupon, if there is one.
 */
class CouponButtonClickedCommand(
    val coupon: String?,
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // A null coupon schedules nothing. An empty string is still sent, because only null is
        // filtered.
        coupon?.let {
            (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
                ShoppingCartRequest.AddCoupon(it)
            )
        }
        return null
    }
}
