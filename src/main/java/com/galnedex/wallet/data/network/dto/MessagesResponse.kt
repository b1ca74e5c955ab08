/*
 * Response holding two optional message objects, read from bad_status and bad_time; either may be
 * null.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class MessagesResponse(
    @SerializedName("bad_status")
    val badStatus: BadStatusResponse?,

    @SerializedName("bad_time")
    val badTime: BadTimeResponse?
)
