/*
 * Property reference to the onBackClicked Observable of OrderDetailScreen.View, read from an
 * OrderDetailController; any other receiver throws ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnBackClickedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onBackClicked", "getOnBackClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onBackClicked;
    }
  }
