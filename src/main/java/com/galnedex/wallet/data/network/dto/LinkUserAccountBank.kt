/*
 * Wrapper whose single data field holds a LinkUserAccountBankBlock mapped by Gson.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class LinkUserAccountBank(
    @SerializedName("data")
    val data: LinkUserAccountBankBlock
)
