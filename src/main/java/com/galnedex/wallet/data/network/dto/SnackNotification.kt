/*
 * Gson model pairing an integer snack id with a Long timestamp.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class SnackNotification(
    @SerializedName("id") val id: Int,
    @SerializedName("timestamp") val timestamp: Long
)
