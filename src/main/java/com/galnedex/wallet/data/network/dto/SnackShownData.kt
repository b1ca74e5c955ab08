/*
 * Wraps SnackNotification entries under the JSON key "snacks" for SnackShownRequest.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class SnackShownData(
    @SerializedName("snacks") val snacks: List<SnackNotification>
)
