/*
 * One labelled profile entry mapped by Gson from the JSON keys id, label and value.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ProfileDetailField(
	@SerializedName("id") val id: Int,
	@SerializedName("label") val label: String = "",
	@SerializedName("value") val value: String = "",
)
