/*
 * Innermost logout object, so its id ends up at data.user.id in the JSON.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class LogoutUserRequestBlock(
    @SerializedName("id")
    val id: Int
)
