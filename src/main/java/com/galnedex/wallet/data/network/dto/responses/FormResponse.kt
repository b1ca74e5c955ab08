/*
 * Wraps a decoded form with optional drafts, request id and version; the JSON key validation fills
 * the detailsDraft list.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class FormResponse(
    @SerializedName("form")
    val form: FormElementResponse,
    @SerializedName("validation")
    val detailsDraft: List<DetailsDraft>?,
    @SerializedName("request_id")
    val requestId: Int?,
    @SerializedName("version")
    val version: Int?
)
