/*
 * Wraps a DraftCodeRequestBlock under the top-level JSON key data for Gson.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class DraftCodeRequest(

	@field:SerializedName("data")
	val data: DraftCodeRequestBlock
)
