/*
 * Preset funding option; Gson reads sum as a string, not a number.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FundingButton(
    @SerializedName("sum")
    val sum: String,
    @SerializedName("currency")
    val currency: String
)
