// Stands in for PaymentData of play-services-wallet (Google Pay), which no registry here serves:
// the payment sheet's result JSON, carried in the result intent.
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(private val json: String) {

    fun toJson(): String = json

    /**
     * Puts this result into [intent], where [getFromIntent] finds it.
     */
    internal fun putIntoIntent(intent: Intent) {
        intent.putExtra(EXTRA_PAYMENT_DATA, json)
    }

    companion object {
        private const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun fromJson(json: String): PaymentData = PaymentData(json)

        /**
         * The PaymentData of a payment sheet's result intent, or null when it holds none.
         */
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? =
            intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}
