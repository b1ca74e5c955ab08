package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ErrorBlock(
    @SerializedName("code") val code: String?,
    @SerializedName("user_message") val userMessage: String?,
    @SerializedName("details") val details: List<ErrorDetailsBlock>?
){
    /**
     * Copies userMessage when the object is constructed and has no SerializedName of its own.
     */
    val description: String? = userMessage
}
