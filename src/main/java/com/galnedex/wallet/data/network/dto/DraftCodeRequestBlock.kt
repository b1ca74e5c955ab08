/*
 * Request body that Gson writes with snake_case keys, carrying buyer, user and account ids, an
 * external string id and a code count.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class DraftCodeRequestBlock(
    @SerializedName("buyer_id") val buyerId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("external_id") val externalId: String,
    @SerializedName("number_of_codes") val numberOfCodes: Int
)
