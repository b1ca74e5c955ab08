/*
 * One banner item: id, optional type, and its BannerParamsResponse name-value params.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BannerElementResponse(
  @SerializedName("id") val id: Int,
  @SerializedName("type") val type: String?,
  @SerializedName("params") val params: List<BannerParamsResponse>
)
