/*
 * Middle level that places the id holder under the JSON key bank.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class DeleteUserAccountBankBlock(

	@field:SerializedName("bank")
	val bank: DeleteUserAccountBankBlockId
)
