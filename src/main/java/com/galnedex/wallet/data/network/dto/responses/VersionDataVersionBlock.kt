/*
 * Pairs the current and actual blocks that Gson reads from inside the JSON version object.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class VersionDataVersionBlock(
    @SerializedName("current") val current: VersionDataCurrentBlock,
    @SerializedName("actual") val actual: VersionDataActualBlock
)
