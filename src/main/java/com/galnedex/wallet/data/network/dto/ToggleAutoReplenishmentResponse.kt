/*
 * Gson model that reads a single status string from the toggle response.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ToggleAutoReplenishmentResponse(
    @SerializedName("status") val status: String
)
