/*
 * Gson model of an account balance, with the sum and currency both kept as strings.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class AccountResponseBalance(
    @SerializedName("sum")
    val sum: String,
    @SerializedName("currency")
    val currency: String
)
