/*
 * Holds one operation decoded by Gson from a JSON object, with each property filled from the key
 * named in its SerializedName annotation. It nests FromAndToElementResponse for both parties and
 * CurrencyElementResponse for the currency. Its linked child and parent operations are lists of
 * OperationItemResponse.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Only bill, externalLink, additionalImageId and cancelDescription are declared nullable, and
 * amount is kept as a String rather than a number.
 */
data class OperationElementResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: String,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("merchant") val merchant: String,
    @SerializedName("from") val from: FromAndToElementResponse,
    @SerializedName("to") val to: FromAndToElementResponse,
    @SerializedName("amount") val amount: String,
    @SerializedName("currency") val currency: CurrencyElementResponse,
    @SerializedName("child_operations") val childOperations: List<OperationItemResponse>,
    @SerializedName("parent_operations") val parentOperations: List<OperationItemResponse>,

    @SerializedName("bill") val bill: String?,

    @SerializedName("external_link") val externalLink: String?,

    @SerializedName(
        "money_flow_direction",
    ) val moneyFlowDirection: String,
    @SerializedName("additional_image_id") val additionalImageId: String?,
    @SerializedName("cancel_description") val cancelDescription: String?,
)
