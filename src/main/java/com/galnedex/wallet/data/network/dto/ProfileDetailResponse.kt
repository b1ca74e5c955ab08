/*
 * Gson wrapper holding the list of profile entries found under the JSON key fields.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ProfileDetailResponse(
	@SerializedName("fields") val fields: List<ProfileDetailField>,
)
