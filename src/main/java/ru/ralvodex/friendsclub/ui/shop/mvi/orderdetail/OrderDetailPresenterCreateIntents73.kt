/*
 * Exposes the View's onRatingDialogDismiss Observable as a shared property reference object that
 * can read it from any View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal class OrderDetailPresenterCreateIntents73 : PropertyReference1Impl(OrderDetailScreen.View::class.java, "onRatingDialogDismiss", "getOnRatingDialogDismiss()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
        // A receiver that is not an OrderDetailScreen.View throws ClassCastException here.
        return (receiver as OrderDetailScreen.View).onRatingDialogDismiss
    }

    companion object {
        @JvmField
        val INSTANCE = OrderDetailPresenterCreateIntents73()
    }
}
