/*
 * Gson-mapped record linking a user, an account and a bank by integer ids, with optional link type
 * and a funding amount carried as text.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class LinkUserAccountBankBlock(
    @SerializedName("bank_id")
    val bankId: Int,

    @SerializedName("account_id")
    val accountId: Int,

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("type")
    val bankLinkType: String?,

    @SerializedName("funding_sum")
    val fundingSum: String?,
)
