/*
 * Exposes the View's onWalletDialogStateDismissed Observable through one shared property reference
 * whose get reads it from the receiver View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal class OrderDetailPresenterCreateIntents83 : PropertyReference1Impl(OrderDetailScreen.View::class.java, "onWalletDialogStateDismissed", "getOnWalletDialogStateDismissed()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
        // Receivers that are not OrderDetailScreen.View throw ClassCastException.
        return (receiver as OrderDetailScreen.View).onWalletDialogStateDismissed
    }

    companion object {
        @JvmField
        val INSTANCE = OrderDetailPresenterCreateIntents83()
    }
}
