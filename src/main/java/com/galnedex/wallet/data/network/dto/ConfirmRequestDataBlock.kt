package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null, so every confirm request must carry code, key and push token.
 */
data class ConfirmRequestDataBlock(

	@field:SerializedName("phone_code")
	val phoneCode: Int, // смс код

	@field:SerializedName("public_key")
	val publicKey: String, // публичный клбч

	@field:SerializedName("fcm_token")
	val fcmToken: String // токен для пушей
)
