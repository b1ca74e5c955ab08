/*
 * Gson model of an error payload that holds a title and a description.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class BadStatusResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
)
