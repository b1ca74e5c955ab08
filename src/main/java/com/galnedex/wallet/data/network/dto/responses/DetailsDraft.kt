/*
 * One per-field entry of a draft response, tying a field id to an error code, description and user
 * message; Gson maps the snake_case keys.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class DetailsDraft(
    @SerializedName("field_id")
    val fieldId: Int,
    @SerializedName("error_code")
    val errorCode: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("user_message")
    val userMessage: String
)
