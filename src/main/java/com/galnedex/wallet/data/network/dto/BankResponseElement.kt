/*
 * Gson fills one entry of BanksResponse.banks, matching each property to its SerializedName key;
 * nullable properties hold null when the key is absent.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BankResponseElement(
  @SerializedName("id") val id: Int,
  @SerializedName("type") val bankLinkType: String?,
  @SerializedName("name") val name: String,
  @SerializedName("image_link") val imageLink: String?,
  @SerializedName("is_linked") val isLinked: Boolean,
  @SerializedName("is_default") val isDefault: Boolean,
  @SerializedName("link_status") val linkStatus: String?,
  @SerializedName("is_retry_possible") val isRetryPossible: Boolean,
  @SerializedName("instruction_url") val instructionUrl: String
)
