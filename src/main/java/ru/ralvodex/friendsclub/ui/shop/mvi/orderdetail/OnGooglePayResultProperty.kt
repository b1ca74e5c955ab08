/*
 * Property reference to the onGooglePayResult Observable of OrderDetailScreen.View, read by
 * casting the receiver to OrderDetailController, which throws ClassCastException otherwise.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnGooglePayResultProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onGooglePayResult", "getOnGooglePayResult()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onGooglePayResult;
    }
  }
