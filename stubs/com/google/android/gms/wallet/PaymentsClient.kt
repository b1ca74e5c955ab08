// Stands in for PaymentsClient of play-services-wallet (Google Pay), which no registry here serves:
// answers from Wallet.readyToPay and Wallet.paymentDataJson, not ready and unpaid by default.
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(Wallet.readyToPay)

    /**
     * Fails with a cancelled status, as a user closing the payment sheet would, unless a test has
     * set the PaymentData to return.
     */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        val json = Wallet.paymentDataJson
            ?: return Tasks.forException(ApiException(Status.RESULT_CANCELED))
        return Tasks.forResult(PaymentData.fromJson(json))
    }
}
