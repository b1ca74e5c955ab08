/*
 * Banner mapped by Gson: an integer id and its list of parameter objects.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FundingBanner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("params")
    val params: List<BannerParamsResponse>
)
