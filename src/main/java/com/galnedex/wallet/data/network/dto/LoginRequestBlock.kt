/*
 * Login payload fields mapped to snake_case JSON keys by Gson; only phone and device are non-null,
 * the rest may be null.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class LoginRequestBlock(

    @SerializedName("phone")
    val phone: String,

    @SerializedName("base_phone")
    val basePhone: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("user_id")
    val userId: Int?,

    @SerializedName("device")
    val device: DeviceNM,

    @SerializedName("loyalty_id")
    val loyaltyId: String?

)
