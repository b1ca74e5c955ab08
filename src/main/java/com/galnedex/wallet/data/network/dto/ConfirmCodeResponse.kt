/*
 * Gson maps the JSON keys public_key, server_key_id and user onto these fields, and a missing key
 * yields null.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ConfirmCodeResponse(

	@field:SerializedName("public_key")
	val publicKey: String?,

	@field:SerializedName("server_key_id")
	val serverKeyId: Int?,

	@field:SerializedName("user")
	val user: User?
)
