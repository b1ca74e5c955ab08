/*
 * Property reference to the onCancelOrderDialogDismissed Observable of OrderDetailScreen.View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnCancelOrderDialogDismissedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onCancelOrderDialogDismissed", "getOnCancelOrderDialogDismissed()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      // Only an OrderDetailController receiver works here; any other type fails the cast with
      // ClassCastException.
      return (receiver as OrderDetailController).onCancelOrderDialogDismissed;
    }
  }
