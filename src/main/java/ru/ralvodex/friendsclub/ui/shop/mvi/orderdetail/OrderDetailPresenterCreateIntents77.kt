/*
 * Gives a reusable property reference to the View's onSendRatingClicked Observable, read by
 * casting the receiver to the View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal class OrderDetailPresenterCreateIntents77 : PropertyReference1Impl(OrderDetailScreen.View::class.java, "onSendRatingClicked", "getOnSendRatingClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
        // Any receiver other than an OrderDetailScreen.View throws ClassCastException.
        return (receiver as OrderDetailScreen.View).onSendRatingClicked
    }

    companion object {
        @JvmField
        val INSTANCE = OrderDetailPresenterCreateIntents77()
    }
}
