/*
 * Generic envelope with a status, an optional ErrorBlock and a payload of type T, all nullable.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BaseWalletResponse<T>(
  @SerializedName("status") val status: String?,
  @SerializedName("error") val error: ErrorBlock?,
  @SerializedName("data") val data: T?
)
