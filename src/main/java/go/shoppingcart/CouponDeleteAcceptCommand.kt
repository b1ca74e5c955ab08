package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Asks the shopping cart model to remove the coupon applied to the cart, if there is one.
 */
class CouponDeleteAcceptCommand(
    val viewState: GoShoppingCartScreen.ViewState,
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Nothing is scheduled if the cart, its coupon state or its value is null. The coupon is
        // read from the view state passed in.
        viewState.cartState?.couponState?.value?.let { appliedCoupon ->
            (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
                ShoppingCartRequest.DeleteCoupon(appliedCoupon)
            )
        }
        return null
    }
}
