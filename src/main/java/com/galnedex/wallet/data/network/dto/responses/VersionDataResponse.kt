/*
 * Wraps the top-level version object, which Gson parses into a VersionDataVersionBlock.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class VersionDataResponse(
    @SerializedName("version") val version: VersionDataVersionBlock
)
