/*
 * Carries the user id that Gson reads from the JSON key user_id; it may be null.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class UserIdResponse(
    @SerializedName("user_id")
    val userId: Int?,
)
