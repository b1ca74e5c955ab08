// Stands in for Wallet of play-services-wallet (Google Pay), which no registry here serves. Google
// Pay is not rebuilt: its clients answer "not ready to pay" and leave every payment unpaid, unless
// a test sets otherwise through [readyToPay] and [paymentDataJson].
package com.google.android.gms.wallet

import android.app.Activity
import androidx.annotation.VisibleForTesting

object Wallet {

    /**
     * What every PaymentsClient answers to isReadyToPay: false unless a test sets it.
     */
    @VisibleForTesting
    @JvmStatic
    var readyToPay = false

    /**
     * The PaymentData JSON every payment sheet returns; null (unpaid: the sheet is cancelled)
     * unless a test sets it.
     */
    @VisibleForTesting
    @JvmStatic
    var paymentDataJson: String? = null

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient =
        PaymentsClient(options)

    class WalletOptions private constructor(val environment: Int) {

        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }
}
