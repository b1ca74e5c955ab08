/*
 * One named banner parameter: a required name and value, plus optional type and colour strings
 * that Gson leaves null when absent.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BannerParamsResponse(
  @SerializedName("name") val name: String,
  @SerializedName("value") val value: String,
  @SerializedName("text_color") val textColor: String?,
  @SerializedName("type") val type: String?,
  @SerializedName("background_color") val backgroundColor: String?
)
