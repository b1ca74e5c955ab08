/*
 * Gson model of the user object, with the phone number read from JSON key phone.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("phone")
    val phone: String
)
