/*
 * Gson model of a bank link with its id, an optional url and an expiry timeout held as a Long.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BankLinkResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("url")
    val url: String?,
    @SerializedName("expire_timeout")
    val expireTimeout: Long
)
