/*
 * Property reference to the onPayClicked Observable of OrderDetailScreen.View, read from an
 * OrderDetailController; any other receiver throws ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnPayClickedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onPayClicked", "getOnPayClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onPayClicked;
    }
  }
