/*
 * One entry of ErrorBlock.details; Gson leaves a missing code or message null.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ErrorDetailsBlock(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?
)
