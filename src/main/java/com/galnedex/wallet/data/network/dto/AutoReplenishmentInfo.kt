/*
 * Gson model of auto-replenishment settings: an active flag plus an optional sum, bank and
 * version.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class AutoReplenishmentInfo(
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("sum")
    val sum: Sum?,
    @SerializedName("bank")
    val bank: BankResponseElement?,
    @SerializedName("version")
    val version: Int?
) {
    /**
     * Value, minimum and maximum are kept as strings, so callers must parse them before comparing
     * the value against its bounds.
     */
    data class Sum(
        @SerializedName("value")
        val value: String,//строка
        @SerializedName("currency")
        val currency: String,
        @SerializedName("minimum")
        val minimum: String,//строка
        @SerializedName("maximum")
        val maximum: String,//строка
    )
}
