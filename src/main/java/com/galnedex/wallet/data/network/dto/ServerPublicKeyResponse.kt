/*
 * Gson response model reading public_key into a PublicKey holding an id and key.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ServerPublicKeyResponse(
    @SerializedName("public_key")
    val publicKey: PublicKey
) {
    data class PublicKey(
        val id: Int,
        val key: String,
    )
}
