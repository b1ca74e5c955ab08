/*
 * Property reference to the onNewsErrorShown Observable of OrderDetailScreen.View, read by casting
 * the receiver to OrderDetailController, which throws ClassCastException otherwise.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnNewsErrorShownProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onNewsErrorShown", "getOnNewsErrorShown()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onNewsErrorShown;
    }
  }
