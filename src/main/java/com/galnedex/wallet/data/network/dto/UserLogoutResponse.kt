/*
 * Carries the status text that Gson reads from a logout response's "status" key.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class UserLogoutResponse(
    @SerializedName("status")
    val status: String
)
