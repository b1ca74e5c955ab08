/*
 * Name/value pair with an optional type; name and value are declared as non-null strings.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class NameValue(
    @SerializedName("name")
    val name: String,

    @SerializedName("type")
    val type: String?,

    @SerializedName("value")
    val value: String
)
