/*
 * Middle layer of the logout body, holding the user object under "user".
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class LogoutRequestBlock(
    @SerializedName("user")
    val user: LogoutUserRequestBlock,
)
