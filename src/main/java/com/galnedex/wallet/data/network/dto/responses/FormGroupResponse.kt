/*
 * Holds a field group decoded by Gson from JSON, with its number, optional name and description,
 * and a pageId that names its page.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class FormGroupResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("number")
    val number: Int,
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("group_description")
    val groupDescription: String?,
    @SerializedName("page_id")
    val pageId: Int,
)
