/*
 * Converts a network cashback response into the domain CashbackInfo by walking it from the top
 * down. The public entry maps each widget, and each widget maps its params, items, left and right
 * panels and click action through private helpers. A null list or object in the response stays
 * null rather than becoming empty, and mapped lists keep their order.
 */
@file:JvmName("CashbackInfoKt")

package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.CashbackInfoResponse

fun CashbackInfoResponse.toCashBackInfo(): CashbackInfo {
    return CashbackInfo(
        collapsed = collapsed,
        widgets = widgets?.map {
            it.toWidgets()
        }
    )
}

private fun CashbackInfoResponse.Widget.toWidgets(): CashbackInfo.Widget {
    return CashbackInfo.Widget(
        name = name,
        id = id,
        collapsable = collapsable,
        params = this.params?.map {
            it.toParams()
        },
        items = items?.map {
            it.toItems()
        },
        left = left?.toLeft(),
        right = right?.toRight(),
        text = text,
        sum = sum,
        currency = currency,
        pointerDirection = pointerDirection,
        currentMonth = currentMonth,
        onClick = onClick?.toOnClick()
    )
}

/**
 * Param is a type from this package rather than one nested in CashbackInfo, and its onClick goes
 * through the same action mapping as a widget's onClick.
 */
private fun CashbackInfoResponse.Param.toParams(): Param {
    return Param(
        name = name,
        type = type,
        value = value,
        currency = currency,
        fontColor = fontColor,
        onClick = onClick?.toOnClick()
    )
}

private fun CashbackInfoResponse.Item.toItems(): CashbackInfo.Item {
    return CashbackInfo.Item(
        prefix = prefix,
        sum = sum,
        currency = currency,
        cashback = cashback,
        fullness = fullness
    )
}

private fun CashbackInfoResponse.Right.toRight(): CashbackInfo.Right {
    return CashbackInfo.Right(value = value, text = text)
}

private fun CashbackInfoResponse.Left.toLeft(): CashbackInfo.Left {
    return CashbackInfo.Left(sum = sum, currency = currency, text = text)
}

/**
 * Both the widget and param mappings call this, so both produce the same Param.Action type.
 */
private fun CashbackInfoResponse.Action.toOnClick(): Param.Action {
    return Param.Action(
        type = type,
        value = value
    )
}
