package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ErrorBlock(
    @SerializedName("code") val code: String?,
    @SerializedName("user_message") val userMessage: String?,
    @SerializedName("details") val details: List<ErrorDetailsBlock>?
){
    /**
     * Reads userMessage on each access, so it holds even when Gson skips the constructor; it has
     * no field or SerializedName of its own.
     */
    val description: String? get() = userMessage
}
