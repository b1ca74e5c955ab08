/*
 * Property reference to the onBannerEvaluationClicked Observable declared on
 * OrderDetailScreen.View. get casts its receiver to OrderDetailController, so any other receiver
 * throws ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.jvm.internal.PropertyReference1Impl

internal object OnBannerEvaluationClickedProperty :
    PropertyReference1Impl(OrderDetailScreen.View::class.java, "onBannerEvaluationClicked", "getOnBannerEvaluationClicked()Lio/reactivex/Observable;", 0) {
    override fun get(receiver: Any?): Any? {
      return (receiver as OrderDetailController).onBannerEvaluationClicked;
    }
  }
