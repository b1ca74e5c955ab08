/*
 * Gson-parsed response; both fields are nullable, so absent JSON keys arrive as null.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class DraftCodeResponse(
    @SerializedName("code") val code: List<String>?,
    @SerializedName("expire_at") val expireAt: Float?
)
