/*
 * Without @SerializedName, Gson reads JSON keys named exactly id and symbol.
 */
package com.galnedex.wallet.data.network.dto

data class CurrencyElementResponse(
    val id: String?,
    val symbol: String?
)
