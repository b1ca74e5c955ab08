/*
 * Property reference to the onShoppingCartChangeClicked Observable declared on
 * OrderDetailScreen.View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnShoppingCartChangeClickedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onShoppingCartChangeClicked", "getOnShoppingCartChangeClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      // A receiver that is not an OrderDetailController makes this cast throw ClassCastException.
      return (receiver as OrderDetailController).onShoppingCartChangeClicked;
    }
  }
