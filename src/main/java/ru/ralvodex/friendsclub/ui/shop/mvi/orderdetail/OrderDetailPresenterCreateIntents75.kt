/*
 * Wraps the View's onRatingChanged Observable in a property reference, so one shared object can
 * read it from any View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal class OrderDetailPresenterCreateIntents75 : PropertyReference1Impl(OrderDetailScreen.View::class.java, "onRatingChanged", "getOnRatingChanged()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as OrderDetailScreen.View).onRatingChanged
    }

    companion object {
        @JvmField
        val INSTANCE = OrderDetailPresenterCreateIntents75()
    }
}
