/*
 * Amount kept as a text value, so Gson does no numeric parsing.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class Sum(
    @SerializedName("value") val value: String,
    @SerializedName("currency") val currency: String
)
