/*
 * Groups banner items under one position type; items is null when missing.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BannerResponse(
  @SerializedName("position_type") val positionType: String,
  @SerializedName("items") val items: List<BannerElementResponse>?
)
