/*
 * Outer wrapper that builds the JSON nesting data, then bank, then id.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class DeleteUserAccountBank(

	@field:SerializedName("data")
	val data: DeleteUserAccountBankBlock
)
