/*
 * Action that carries the latest order pay-status load state, with open generic types.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus

import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class PaymentStatusAction {
    data class OrderPayStatusUpdated(
        val lceState: LceStateGeneric<*, *>
    ) : PaymentStatusAction()
}
