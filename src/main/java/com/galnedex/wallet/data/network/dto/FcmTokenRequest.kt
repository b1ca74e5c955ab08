/*
 * Request body that Gson writes with the token nested as data.fcm_token.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FcmTokenRequest(
    val data: Data
) {
    data class Data(
        @SerializedName("fcm_token")
        val fcmToken: String
    )
}
