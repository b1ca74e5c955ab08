/*
 * Converts a wallet cashback response into the app's domain cashback model, building a typed
 * widget from each raw widget according to its name. parseCashbackInfo drives the conversion and
 * calls parseHeaderElement and parseFixCashbackText for header and fix_cashback widgets. Required
 * fields are forced with !!, and any exception raised while building a widget, including one from
 * a helper, is caught so that only that widget is lost.
 */
package ru.ralvodex.friendsclub.repository.datamappers.kdPay

import com.galnedex.wallet.domain.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackWidget

fun parseCashbackInfo(info: CashbackInfo): ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo {
    // Widgets with an unknown name yield null and are skipped by mapNotNull; a null info.widgets
    // gives a null list.
    val widgets = info.widgets?.mapNotNull { widget ->
        try {
            when (widget.name) {
                "current_info" -> {
                    // left and right are forced after let, so a widget missing either block is
                    // dropped instead of being built partly.
                    CashbackWidget.CurrentInfo(
                        id = widget.id!!,
                        collapsable = widget.collapsable!!,
                        left = widget.left?.let {
                            CashbackWidget.CurrentInfo.Left(
                                it.sum,
                                it.currency,
                                it.text
                            )
                        }!!,
                        right = widget.right?.let {
                            CashbackWidget.CurrentInfo.Right(
                                it.value,
                                it.text
                            )
                        }!!
                    )
                }
                "cashback_sum" -> {
                    // The currency comes from the param whose name is literally "sum", apart from
                    // the sum text fetched through Param.getText.
                    CashbackWidget.CashbackSum(
                        id = widget.id!!,
                        collapsable = widget.collapsable!!,
                        text = Param.getText(widget.params, Param.TEXT)!!,
                        sum = Param.getText(widget.params, Param.SUM)!!,
                        currency = widget.params?.firstOrNull { it.name == "sum" }?.currency!!
                    )
                }
                "change_period" -> {
                    // The deeplink is kept only when onClick has type "deeplink"; any other type
                    // gives null, the !! throws, and the widget is dropped.
                    CashbackWidget.ChangePeriod(
                        id = widget.id!!,
                        collapsable = widget.collapsable!!,
                        text = widget.text!!,
                        pointerDirection = CashbackWidget.PointerDirection.getByItemName(widget.pointerDirection)!!,
                        currentMonth = widget.currentMonth!!,
                        deeplink = widget.onClick?.takeIf { it.type == "deeplink" }?.value!!
                    )
                }
                "header" -> {
                    // parseHeaderElement throws for an unrecognised right element, so such a
                    // header is discarded, and if it was the only header the whole list becomes
                    // null.
                    CashbackWidget.Header(
                        id = widget.id!!,
                        collapsable = widget.collapsable!!,
                        text = Param.getText(widget.params, Param.TEXT)!!,
                        rightElement = parseHeaderElement(widget)
                    )
                }
                "next_level_remains" -> {
                    CashbackWidget.NextLevelRemains(
                        id = widget.id!!,
                        collapsable = widget.collapsable!!,
                        text = widget.text!!,
                        sum = widget.sum!!,
                        currency = widget.currency!!
                    )
                }
                "progress_bar" -> {
                    // A null items list drops the widget, while an empty list still yields a
                    // progress bar with no items.
                    CashbackWidget.ProgressBar(
                        id = widget.id!!,
                        collapsable = widget.collapsable!!,
                        items = widget.items?.map {
                            CashbackWidget.ProgressBar.Item(
                                prefix = it.prefix,
                                sum = it.sum,
                                currency = it.currency,
                                cashback = it.cashback,
                                fullness = it.fullness
                            )
                        }!!
                    )
                }
                "fix_cashback" -> {
                    // Only background is forced here; the three texts come from
                    // parseFixCashbackText, which applies no !! of its own.
                    CashbackWidget.FixCashback(
                        id = widget.id!!,
                        collapsable = widget.collapsable!!,
                        title = parseFixCashbackText(widget, Param.TITLE),
                        description = parseFixCashbackText(widget, Param.DESCRIPTION),
                        right = parseFixCashbackText(widget, Param.RIGHT),
                        background = Param.getCashbackValue(widget.params)!!
                    )
                }
                else -> null
            }
        } catch (e: Exception) {
            // Catches both the NullPointerException from a failed !! and the Exception from
            // parseHeaderElement, so one malformed widget never fails the whole conversion.
            null
        }
    }

    // The widget list is only passed on when it contains at least one header
    return ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo(
        collapsed = info.collapsed,
        widgets = widgets?.takeIf { list -> list.any { it is CashbackWidget.Header } }
    )
}

/**
 * Builds the style, font colour and text of one fix_cashback text block from the params entry
 * matching the given param.
 */
fun parseFixCashbackText(widget: CashbackInfo.Widget, param: Param): CashbackWidget.FixCashback.Text {
    return CashbackWidget.FixCashback.Text(
        CashbackWidget.TextType.getByItemName(Param.getType(widget.params, param)),
        widget.params?.firstOrNull { it.name == param.key }?.fontColor,
        Param.getText(widget.params, param)
    )
}

/**
 * Chooses the header's right element from the type of its RIGHT_ELEMENT param; a button needs both
 * text and a deeplink-typed click, otherwise !! throws.
 */
fun parseHeaderElement(widget: CashbackInfo.Widget): CashbackWidget.Header.Element {
    return when (Param.getType(widget.params, Param.RIGHT_ELEMENT)) {
        "open" -> {
            CashbackWidget.Header.Element.Open
        }
        "button" -> {
            CashbackWidget.Header.Element.Button(
                Param.getText(widget.params, Param.RIGHT_ELEMENT)!!,
                widget.params?.firstOrNull { it.name == "right_element" }?.onClick?.takeIf { it.type == "deeplink" }?.value!!
            )
        }
        else -> throw Exception()
    }
}
