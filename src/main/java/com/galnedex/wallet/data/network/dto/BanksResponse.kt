/*
 * Holds BankResponseElement entries; null when the JSON banks key is missing or null.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BanksResponse(
  @SerializedName("banks") val banks: List<BankResponseElement>?
)
