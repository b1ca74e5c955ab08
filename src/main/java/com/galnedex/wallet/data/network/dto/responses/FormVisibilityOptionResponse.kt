/*
 * Pairs a field id with a string-to-string map read from the JSON operation key.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class FormVisibilityOptionResponse(
    @SerializedName("field_id")
    val fieldId: Int,
    @SerializedName("operation")
    val operations: Map<String, String>
)
