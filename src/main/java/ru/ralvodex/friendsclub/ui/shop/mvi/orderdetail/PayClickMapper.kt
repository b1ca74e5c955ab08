/*
 * Combines a successful biometric result with an OrderInfo into a PayClicked.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import io.reactivex.functions.BiFunction

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo

class PayClickMapper : BiFunction<BiometricResult.Ok, OrderInfo, PayClicked> {
override fun apply(t1: BiometricResult.Ok, t2: OrderInfo) : PayClicked {
    val order = t2
val payClickObj = t1
     // The PayClicked carries the biometric result unchanged and the total read from the given
     // order at this moment.
     return PayClicked(payClickObj, order.total)

  }

}
