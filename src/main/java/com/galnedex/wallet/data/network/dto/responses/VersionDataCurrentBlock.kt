/*
 * Holds the JSON current block: a status string and a description declared nullable.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class VersionDataCurrentBlock(
    @SerializedName("status") val status: String,
    @SerializedName("description") val description: String?
)
