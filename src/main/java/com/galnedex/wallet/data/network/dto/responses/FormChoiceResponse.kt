/*
 * One selectable choice as Gson reads it, with its id, type, displayed placeholder and value.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class FormChoiceResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("placeholder")
    val placeholder: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("value")
    val value: String
)
