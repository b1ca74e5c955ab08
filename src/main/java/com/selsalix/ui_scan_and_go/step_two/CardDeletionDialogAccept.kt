/*
 * Step-two action that carries one PaymentMethodUi, the card chosen for deletion.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi

data class CardDeletionDialogAccept(
    val cardForDeletion: PaymentMethodUi
            ) : Action()
