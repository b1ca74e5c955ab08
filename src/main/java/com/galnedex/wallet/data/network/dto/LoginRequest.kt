/*
 * Wraps the login fields under a top-level "data" JSON key.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("data")
    val data: LoginRequestBlock
)
