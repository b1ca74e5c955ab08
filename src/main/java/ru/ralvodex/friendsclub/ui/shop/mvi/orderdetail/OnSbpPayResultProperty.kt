/*
 * Property reference to the onSbpPayResult Observable of OrderDetailScreen.View, read from an
 * OrderDetailController; any other receiver throws ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnSbpPayResultProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onSbpPayResult", "getOnSbpPayResult()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onSbpPayResult;
    }
  }
