/*
 * Gson model listing the SnackStatus entries read from the JSON "snacks" key.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class SnackShownResponseData(
    @SerializedName("snacks") val snacks: List<SnackStatus>
)
