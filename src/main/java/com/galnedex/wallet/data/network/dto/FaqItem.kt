/*
 * Gson model of a FAQ entry: an id plus a list of params, each a named, typed value with nullable
 * colors and a nullable click action.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class FaqItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("params") val params: List<Param>?
) {
    data class Param(
        @SerializedName("name") val name: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("value") val value: String?,

        @SerializedName("text_color") val textColor: String?,
        @SerializedName("background_color") val backgroundColor: String?,

        @SerializedName("on_click") val onClick: Action?
    ) {
        /**
         * Read from the on_click key, so onClick stays null when that key is missing.
         */
        data class Action(
            @SerializedName("type") val type: String?,
            @SerializedName("value") val value: String?
        )
    }
}
