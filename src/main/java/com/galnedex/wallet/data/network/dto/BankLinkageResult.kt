/*
 * Gson-mapped bank linkage result: status text plus an optional final story id.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BankLinkageResult(
  @SerializedName("status") val status: String,
  @SerializedName("final_story_id") val finalStoryId: Int?
)
