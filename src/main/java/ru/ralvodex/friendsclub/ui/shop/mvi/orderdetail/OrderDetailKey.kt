/*
 * A parcelable screen key that pairs an order target with a from-cart flag; createController
 * returns a new OrderDetailController on each call.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class OrderDetailKey(
    val orderType: OrderType,
    val isFromCart: Boolean
) : ScreenKey() {
    override fun createController(): Controller = OrderDetailController()
    /**
     * Sealed, so a when over OrderDetail and ShoppingCart needs no else branch.
     */
    sealed class OrderType : Parcelable {

        @Parcelize
        data class OrderDetail(val orderId: Int) : OrderType()

        @Parcelize
        object ShoppingCart : OrderType()
    }
}
