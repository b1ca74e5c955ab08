/*
 * Gson model for a response carrying a type string and SnackData items.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class SnackResponse(
    @SerializedName("type") val type: String,
    @SerializedName("items") val items: List<SnackData>
)
