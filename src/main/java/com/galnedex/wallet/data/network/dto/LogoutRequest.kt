/*
 * Outer logout body nesting the user block under a "data" key.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("data")
    val data: LogoutRequestBlock,
)
