/*
 * Innermost level, which Gson writes as a JSON object holding an integer id.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class DeleteUserAccountBankBlockId(

	@field:SerializedName("id")
	val id: Int /*ID счёта*/
)
