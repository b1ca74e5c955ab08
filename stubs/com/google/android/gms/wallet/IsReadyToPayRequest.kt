// Stands in for IsReadyToPayRequest of play-services-wallet (Google Pay), which no registry here
// serves: holds the request JSON.
package com.google.android.gms.wallet

class IsReadyToPayRequest private constructor(val json: String) {

    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}
