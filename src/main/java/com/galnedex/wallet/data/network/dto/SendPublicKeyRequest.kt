/*
 * Gson request body nesting a public key string as data.public_key in the JSON.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

internal data class SendPublicKeyRequest(
    @SerializedName("data")
    val data: Data,
) {
    data class Data(
        @SerializedName("public_key")
        val publicKey: String,
    )
}
