/*
 * Holds one suggestion that Gson reads from the JSON id and value fields.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class Suggestion(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String
)
