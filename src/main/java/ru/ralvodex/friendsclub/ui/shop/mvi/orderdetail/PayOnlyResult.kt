/*
 * Action that accepts only the PayOnlySuccess case of OrderPaymentState, so no other payment state
 * can be passed in it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState

data class PayOnlyResult(val result: OrderPaymentState.PayOnlySuccess) : Action()
