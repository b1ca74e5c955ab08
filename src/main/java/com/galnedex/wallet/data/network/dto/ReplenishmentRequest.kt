/*
 * Request body that nests the bank id and the sum under a single top-level JSON key, data.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ReplenishmentRequest(
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("bank_id")
        val bankId: Int,
        @SerializedName("sum")
        val sum: Sum
    )
}
