/*
 * Action wrapping a load state of any type, compared by that state.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class PaymentStatusResult(val state: LceState<*>) : Action()
