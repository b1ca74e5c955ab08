// Stands in for PaymentDataRequest of play-services-wallet (Google Pay), which no registry here
// serves: holds the request JSON.
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(val json: String) {

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}
