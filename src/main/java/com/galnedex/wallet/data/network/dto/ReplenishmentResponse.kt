/*
 * Reply to a replenishment request, carrying its numeric id and its status as a plain string.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ReplenishmentResponse(
    @SerializedName("replenishment_id")
    val replenishmentId: Int,
    @SerializedName("status")
    val status: String
)
