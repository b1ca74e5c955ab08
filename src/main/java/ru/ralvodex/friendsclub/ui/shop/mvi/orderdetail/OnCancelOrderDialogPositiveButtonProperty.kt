/*
 * Property reference to the onCancelOrderDialogPositiveButton Observable declared on
 * OrderDetailScreen.View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnCancelOrderDialogPositiveButtonProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onCancelOrderDialogPositiveButton", "getOnCancelOrderDialogPositiveButton()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      // The receiver must be an OrderDetailController; any other type makes this cast throw
      // ClassCastException.
      return (receiver as OrderDetailController).onCancelOrderDialogPositiveButton;
    }
  }
