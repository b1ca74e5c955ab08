/*
 * Property reference to the onProductListExpandedChanged Observable declared on
 * OrderDetailScreen.View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnProductListExpandedChangedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onProductListExpandedChanged", "getOnProductListExpandedChanged()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      // A receiver that is not an OrderDetailController makes this cast throw ClassCastException.
      return (receiver as OrderDetailController).onProductListExpandedChanged;
    }
  }
