/*
 * Reply to a draft submission, holding its request id, status, version and per-field details.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class FormDraftResponse(
    @SerializedName("request_id")
    val requestId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("details")
    val details: List<DetailsDraft>?
)
