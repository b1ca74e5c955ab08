/*
 * Gson wrapper for the reply to adding a bank, holding an optional link.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class AddNewBankResponse(
    @SerializedName("link")
    val link: BankLinkResponse?
)
