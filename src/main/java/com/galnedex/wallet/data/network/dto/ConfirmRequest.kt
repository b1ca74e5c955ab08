/*
 * Wraps a ConfirmRequestDataBlock under the top-level JSON key data for Gson.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ConfirmRequest(

	@field:SerializedName("data")
	val data: ConfirmRequestDataBlock /*данные*/
)
