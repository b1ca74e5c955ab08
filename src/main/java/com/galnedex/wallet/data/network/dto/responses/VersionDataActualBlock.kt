/*
 * Holds the JSON actual block: a value string plus description and store_link, both declared
 * nullable.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class VersionDataActualBlock(
    @SerializedName("value") val value: String,
    @SerializedName("description") val description: String?,
    @SerializedName("store_link") val storeLink: String?
)
