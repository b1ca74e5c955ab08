/*
 * Exposes onRatingDialogFeedbackClicked from the View as a single shared property reference whose
 * get reads that Observable from the given receiver.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal class OrderDetailPresenterCreateIntents79 : PropertyReference1Impl(OrderDetailScreen.View::class.java, "onRatingDialogFeedbackClicked", "getOnRatingDialogFeedbackClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
        // The cast requires an OrderDetailScreen.View receiver; anything else throws
        // ClassCastException.
        return (receiver as OrderDetailScreen.View).onRatingDialogFeedbackClicked
    }

    companion object {
        @JvmField
        val INSTANCE = OrderDetailPresenterCreateIntents79()
    }
}
