/*
 * Funding payload mapped by Gson; banner and buttons are nullable, while sum is declared required.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FundingResponse(
    @SerializedName("banner")
    val banner: FundingBanner?,
    @SerializedName("buttons")
    val buttons: List<FundingButton>?,
    @SerializedName("sum")
    val sum: FundingSum
)
