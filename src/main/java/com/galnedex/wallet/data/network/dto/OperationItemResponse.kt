/*
 * Describes one linked operation as listed in OperationElementResponse's child and parent lists,
 * decoded by Gson through the SerializedName keys.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike the full element it carries additional_image_url instead of additional_image_id, and that
 * is its only nullable field.
 */
data class OperationItemResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("amount") val amount: String,
    @SerializedName(
        "money_flow_direction",
    ) val moneyFlowDirection: String,
    @SerializedName("merchant") val merchant: String,
    @SerializedName("currency") val currency: CurrencyElementResponse,
    @SerializedName("additional_image_url") val additionalImageUrl: String?,
)
