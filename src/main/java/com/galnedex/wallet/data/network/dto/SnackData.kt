/*
 * Gson model for a snack entry with an id, a type and NameValue params.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class SnackData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("params")
    val params: List<NameValue>,
)
