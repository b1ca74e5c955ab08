/*
 * Element mapped by Gson with a required name and an optional description.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FromAndToElementResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?
)
