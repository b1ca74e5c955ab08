/*
 * Provides a shared property reference to the View's onWalletDialogStateButtonClicked Observable,
 * so the stream can be fetched from whichever View instance is passed in.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal class OrderDetailPresenterCreateIntents81 : PropertyReference1Impl(OrderDetailScreen.View::class.java, "onWalletDialogStateButtonClicked", "getOnWalletDialogStateButtonClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
        // A receiver of any other type fails with ClassCastException at this cast.
        return (receiver as OrderDetailScreen.View).onWalletDialogStateButtonClicked
    }

    companion object {
        @JvmField
        val INSTANCE = OrderDetailPresenterCreateIntents81()
    }
}
