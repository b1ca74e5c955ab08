/*
 * Holds one form field as Gson decodes it from a JSON response, with each property bound to its
 * snake_case key by @SerializedName; choices and visibility rules arrive as lists of other
 * response types.
 */
package com.galnedex.wallet.data.network.dto.responses

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their keys: required reads is_required, nextFieldId reads
 * next_cursor and visibilityOptions reads visible_if. Parsing therefore follows the annotation
 * strings, not the property names.
 */
data class FormFieldResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("mask")
    val mask: String?,
    @SerializedName("is_required")
    val required: Boolean?,
    @SerializedName("min_length")
    val minLength: Int?,
    @SerializedName("max_length")
    val maxLength: Int?,
    @SerializedName("next_cursor")
    val nextFieldId: Int?,
    @SerializedName("group_id")
    val groupId: Int?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("choices")
    val choices: List<FormChoiceResponse>?,
    @SerializedName("visible_if")
    val visibilityOptions: List<FormVisibilityOptionResponse>?,
    @SerializedName("has_suggestion")
    val hasSuggestion: Boolean?,
    @SerializedName("immutable")
    val immutable: Boolean?,
)
