/*
 * Maps a Unit signal plus an OrderInfo to that order's total.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import io.reactivex.functions.BiFunction

import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo

class OrderTotalSelector : BiFunction<Unit, OrderInfo, Any> {
/**
 * The Unit argument is ignored; the total is widened to Any.
 */
override fun apply(t1: Unit, t2: OrderInfo) : Any {
    val order = t2
     return order.total

  }

}
