/*
 * Describes a whole form as Gson reads it: an optional title, a page count, and flat lists of
 * pages, groups and fields.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

data class FormElementResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("page_count")
    val pageCount: Int,
    @SerializedName("pages")
    val pages: List<FormPageResponse>,
    @SerializedName("groups")
    val groups: List<FormGroupResponse>,
    @SerializedName("fields")
    val fields: List<FormFieldResponse>
)
