/*
 * Defines the MVI contract for the shopping cart screen: its input parameters, the view's intent
 * streams and the single immutable state it renders. The view exposes each user action as an
 * RxJava Observable, emitting Unit for plain taps and an Int, String, ProductQuantity or
 * ProductSwipeMenuState where the action carries a payload. The clear-cart, delete-product and
 * delete-coupon flows each have a request, an accept and a dismiss intent, matched by a
 * dialog-visibility flag in ViewState. Unavailable products have only delete and dismiss intents.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CartState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel

object ShoppingCartScreen {
    /**
     * The nullable overload list given to the screen has the same type as ViewState.overloadList,
     * which sits beside a flag recording whether the overload message was shown.
     */
    data class Params(val overloadList: List<OverloadItem>?)

    interface View : MviView<ViewState> {
        fun refreshIntent(): Observable<Unit>
        fun reloadIntent(): Observable<Unit>
        fun checkoutIntent(): Observable<Unit>
        fun clearCartIntent(): Observable<Unit>
        fun clearCartAcceptIntent(): Observable<Unit>
        fun clearCartDismissIntent(): Observable<Unit>
        fun incrementProductIntent(): Observable<Int>
        fun decrementProductIntent(): Observable<Int>
        fun changeProductQuantityIntent(): Observable<ProductQuantity>
        fun changeProductUntilIntent(): Observable<Int>
        fun deleteProductIntent(): Observable<Int>
        fun deleteProductAcceptIntent(): Observable<Unit>
        fun deleteProductDismissIntent(): Observable<Unit>
        fun productSwipeMenuStateIntent(): Observable<ProductSwipeMenuState>
        fun couponAddIntent(): Observable<String>
        fun couponChangeIntent(): Observable<Unit>
        fun couponDeleteIntent(): Observable<String>
        fun couponDeleteAcceptIntent(): Observable<Unit>
        fun couponDeleteDismissIntent(): Observable<Unit>
        fun shareIntent(): Observable<Unit>
        fun unavailableProductsDeleteIntent(): Observable<Unit>
        fun unavailableProductsDismissIntent(): Observable<Unit>
    }

    /**
     * As a data class, new states are built with copy, and equality compares every field
     * structurally, including both lists and the nullable cartState.
     */
    data class ViewState(
        val productsCount: Int?,
        val isEmpty: Boolean,
        val isLoading: Boolean,
        val isContent: Boolean,
        val error: ErrorState,
        val isRefreshing: Boolean,
        val canCleaned: Boolean,
        val cartState: CartState?,
        val checkoutState: CheckoutState,
        val isClearShoppingCartDialogVisible: Boolean,
        val isDeleteProductDialogVisible: Boolean,
        val isDeleteCouponDialogVisible: Boolean,
        val isShareButtonVisible: Boolean,
        val isContentLoading: Boolean,
        val snackbarError: SingleEvent<String>?,
        val isUnavailableProductsDialogVisible: Boolean,
        val unavailableProducts: List<UnavailableProductModel>,
        val unavailableProductsDialogProgress: Boolean,
        val shareCartLinkState: SingleEvent<String>?,
        val isOverlayVisible: Boolean,
        val overloadList: List<OverloadItem>?,
        val overloadMessageShown: Boolean
    )

    /**
     * Nothing in the type ties errorMessage to isError, so a state can hold a message while
     * isError is false, or the reverse.
     */
    data class ErrorState(val isError: Boolean, val errorMessage: String?)
}
