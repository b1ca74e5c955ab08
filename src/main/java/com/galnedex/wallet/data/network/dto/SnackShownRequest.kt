/*
 * Request body that nests SnackShownData under a top-level JSON "data" key.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class SnackShownRequest(
    @SerializedName("data") val data: SnackShownData
)
