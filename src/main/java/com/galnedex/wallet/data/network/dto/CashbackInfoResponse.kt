/*
 * Describes the JSON shape of a cashback info response so that Gson can map it into Kotlin
 * objects. The top level holds a collapsed flag and a list of widgets, and each widget can nest
 * params, items, left and right blocks and a click action. Each SerializedName ties a property to
 * its JSON key, so Kotlin names can change but keys must match the payload.
 */
package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Both top-level fields are nullable, so absent keys leave them null.
 */
data class CashbackInfoResponse(
    @SerializedName("collapsed")
    val collapsed: Boolean?,
    @SerializedName("widgets")
    val widgets: List<Widget>?
) {
    /**
     * A single widget type declares every field any widget may use, all nullable, so readers check
     * each field they need.
     */
    data class Widget(
        @SerializedName("name")
        val name: String?,

        @SerializedName("id")
        val id: Int?,

        @SerializedName("collapsable")
        val collapsable: Boolean?,

        @SerializedName("params")
        val params: List<Param>?,

        @SerializedName("items")
        val items: List<Item>?,

        @SerializedName("left")
        val left: Left?,

        @SerializedName("right")
        val right: Right?,

        @SerializedName("text")
        val text: String?,

        @SerializedName("sum")
        val sum: String?,

        @SerializedName("currency")
        val currency: String?,

        @SerializedName("pointer_direction")
        val pointerDirection: String?,

        @SerializedName("current_month")
        val currentMonth: Int?,

        @SerializedName("on_click")
        val onClick: Action?
    )

    /**
     * Value is kept as the raw JSON string, with its kind given separately in type.
     */
    data class Param(
        @SerializedName("name")
        val name: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("value")
        val value: String?,

        @SerializedName("currency")
        val currency: String?,

        @SerializedName("font_color")
        val fontColor: String?,

        @SerializedName("on_click")
        val onClick: Action?
    )

    /**
     * Unlike Widget and Param, every field here is declared non-null.
     */
    data class Item(
        @SerializedName("prefix")
        val prefix: String,

        @SerializedName("sum")
        val sum: String,

        @SerializedName("currency")
        val currency: String,

        @SerializedName("cashback")
        val cashback: String,

        @SerializedName("fullness")
        val fullness: Int
    )

    data class Left(
        @SerializedName("sum")
        val sum: String,

        @SerializedName("currency")
        val currency: String,

        @SerializedName("text")
        val text: String
    )

    data class Right(
        @SerializedName("value")
        val value: String,

        @SerializedName("text")
        val text: String
    )

    /**
     * Shared by Widget.onClick and Param.onClick, pairing a type string with its value.
     */
    data class Action(
        @SerializedName("type")
        val type: String?,

        @SerializedName("value")
        val value: String?
    )
}
