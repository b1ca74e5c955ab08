/*
 * Holds only the status string, read from the JSON key status.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ReplenishmentStatusResponse(
    @SerializedName("status")
    val status: String
)
