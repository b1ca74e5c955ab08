/*
 * Carries the single JSON status string that Gson parses from a response.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(
    @SerializedName("status")
    val status: String
)
