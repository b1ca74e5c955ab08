/*
 * Property reference to the onRepeatOrderClicked Observable of OrderDetailScreen.View, read by
 * casting the receiver to OrderDetailController, which throws ClassCastException otherwise.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnRepeatOrderClickedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onRepeatOrderClicked", "getOnRepeatOrderClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onRepeatOrderClicked;
    }
  }
