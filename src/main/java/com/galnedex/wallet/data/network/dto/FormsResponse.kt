/*
 * Form entry mapped by Gson; only type and isRequired are declared non-null, so the other fields
 * may be missing.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FormsResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("actual_request_id")
    val requestId: Int?,
    @SerializedName("is_required")
    val isRequired: Boolean,
    @SerializedName("description")
    val description: String?,
    @SerializedName("version")
    val version: Int?
)
