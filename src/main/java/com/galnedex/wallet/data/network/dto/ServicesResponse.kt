/*
 * Gson model for a list of service items, each carrying an id, a type and style string, and a list
 * of typed params: an image, a text with its color, or a click action with a background color.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

data class ServicesResponse(
    @SerializedName("items")
    val items: List<ServiceItemResponse>
) {

    data class ServiceItemResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("style")
        val style: String,
        @SerializedName("params")
        val params: List<ServiceItemParam>
    ) {

        /**
         * Sealed base for item params; Gson cannot instantiate it directly, so picking ImageParam,
         * TextParam or ClickActionParam from JSON takes a registered type adapter.
         */
        sealed class ServiceItemParam {

            data class ImageParam(
                @SerializedName("name")
                val name: String,
                @SerializedName("value")
                val value: String
            ) : ServiceItemParam()

            data class TextParam(
                @SerializedName("name")
                val name: String,
                @SerializedName("value")
                val value: String,
                @SerializedName("text_color")
                val textColor: String,
            ) : ServiceItemParam()

            data class ClickActionParam(
                @SerializedName("name")
                val name: String,
                @SerializedName("value")
                val value: OnClickParamValue,
                @SerializedName("background_color")
                val backgroundColor: String
            ) : ServiceItemParam() {

                /**
                 * Click target nested under the param's value key, itself holding its own value
                 * and type strings.
                 */
                data class OnClickParamValue(
                    @SerializedName("value")
                    val value: String,
                    @SerializedName("type")
                    val type: String,
                )
            }
        }
    }
}
