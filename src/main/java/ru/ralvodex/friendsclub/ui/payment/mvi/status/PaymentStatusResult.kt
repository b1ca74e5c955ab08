/*
 * Wraps one order's payment status state, as emitted by the model, as an action.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.status

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatus

data class PaymentStatusResult(val state: LceStateGeneric<OrderPayStatus, *>): Action()
