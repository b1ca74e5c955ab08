/*
 * Gson model of one account entry that nests its balance, linked banks and forms. The fields typed
 * nullable (isNeedBalance, banks and forms) can come back null when the JSON leaves them out.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class AccountResponseElement(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("is_need_balance")
    val isNeedBalance: Boolean?,
    @SerializedName("balance")
    val balance: AccountResponseBalance,
    @SerializedName("updated_at")
    val updateAt: Float,
    @SerializedName("banks")
    val banks: List<BankResponseElement>?,
    @SerializedName("forms")
    val forms: List<FormsResponse>?
)
