/*
 * Holds one form page decoded by Gson: its id, number, optional name and description, and a
 * non-null submit button label read from submit_button_name.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class FormPageResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("number")
    val number: Int,
    @SerializedName("page_name")
    val pageName: String?,
    @SerializedName("page_description")
    val pageDescription: String?,
    @SerializedName("submit_button_name")
    val submitButtonText: String,
)
