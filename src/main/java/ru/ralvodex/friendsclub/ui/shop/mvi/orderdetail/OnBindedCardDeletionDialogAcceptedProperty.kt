/*
 * Property reference named onBindedCardDeletionDialogAccepted, owned by OrderDetailScreen.View.
 * Reading it casts the receiver to OrderDetailController and returns that controller's Observable;
 * a receiver of another type throws ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnBindedCardDeletionDialogAcceptedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onBindedCardDeletionDialogAccepted", "getOnBindedCardDeletionDialogAccepted()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onBindedCardDeletionDialogAccepted;
    }
  }
