/*
 * Default, min and max amounts are strings with a currency, so parse them before comparing values.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FundingSum(
    @SerializedName("default")
    val default: String,
    @SerializedName("min")
    val min: String,
    @SerializedName("max")
    val max: String,
    @SerializedName("currency")
    val currency: String
)
