/*
 * Wraps an OrderPaymentState.CreationAndPay result; data-class equality follows the wrapped value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState

data class CreationAndPayResult(val result: OrderPaymentState.CreationAndPay) : Action()
