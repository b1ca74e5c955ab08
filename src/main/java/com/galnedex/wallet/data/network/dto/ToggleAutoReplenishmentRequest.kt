/*
 * Request body that nests is_active, bank_id and an optional Sum under "data".
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ToggleAutoReplenishmentRequest(
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("is_active") val isActive: Boolean,
        @SerializedName("bank_id") val bankId: Int,
        @SerializedName("sum") val sum: Sum?
    )
}
