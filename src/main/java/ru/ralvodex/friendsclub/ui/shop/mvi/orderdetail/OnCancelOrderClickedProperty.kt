/*
 * Property reference to the onCancelOrderClicked Observable of OrderDetailScreen.View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnCancelOrderClickedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onCancelOrderClicked", "getOnCancelOrderClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      // The cast throws ClassCastException for any receiver that is not an OrderDetailController.
      return (receiver as OrderDetailController).onCancelOrderClicked;
    }
  }
