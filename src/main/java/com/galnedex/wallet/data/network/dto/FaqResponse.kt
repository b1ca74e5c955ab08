/*
 * Top-level FAQ payload whose items key maps to a list of FaqItem.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FaqResponse(
    @SerializedName("items") val items: List<FaqItem>
)
