/*
 * Holds cashback data as an immutable tree: a collapsed flag and a list of widgets, each of which
 * may carry params, items, left and right panels and a click action. Every Widget field is
 * nullable, while Item, Left and Right require all of their fields.
 */
package com.galnedex.wallet.domain

data class CashbackInfo(
    val collapsed: Boolean?,
    val widgets: List<Widget>?
) {
    data class Widget(
        val name: String?,
        val id: Int?,
        val collapsable: Boolean?,
        val params: List<Param>?,
        val items: List<Item>?,
        val left: Left?,
        val right: Right?,
        val text: String?,
        val sum: String?,
        val currency: String?,
        val pointerDirection: String?,
        val currentMonth: Int?,
        val onClick: Param.Action?
    )

    /**
     * Nothing here limits fullness to any range.
     */
    data class Item(
        val prefix: String,
        val sum: String,
        val currency: String,
        val cashback: String,
        val fullness: Int
    )

    data class Left(
        val sum: String,
        val currency: String,
        val text: String
    )

    data class Right(
        val value: String,
        val text: String
    )
}
