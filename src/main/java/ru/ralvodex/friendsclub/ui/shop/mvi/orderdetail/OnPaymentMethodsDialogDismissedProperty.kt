/*
 * Property reference to the onPaymentMethodsDialogDismissed Observable declared on
 * OrderDetailScreen.View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnPaymentMethodsDialogDismissedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onPaymentMethodsDialogDismissed", "getOnPaymentMethodsDialogDismissed()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      // A receiver that is not an OrderDetailController makes this cast throw ClassCastException.
      return (receiver as OrderDetailController).onPaymentMethodsDialogDismissed;
    }
  }
