/*
 * Holds the nullable order pay-status load state, with open generic types.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PaymentStatusState(
    val orderPayStatus: LceStateGeneric<*, *>?
)
