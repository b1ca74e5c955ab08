/*
 * Turns a cashback state into the single screen model that the wallet list renders. Only a content
 * state that carries data gets widgets: each domain widget becomes its UI counterpart in the same
 * order. Header widgets read the card's collapsed flag to pick their button, and FixCashback texts
 * go through the private styling helper. A loading state yields an empty loading model, and every
 * other state yields an empty idle one.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.mapper

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackWidget
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.HeaderButtonState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.ProgressStyledText
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.ProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi

/**
 * Returns null whenever the type or colour is missing or the colour is blank; the banner view then
 * hides that text. A null value alone does not drop the text but becomes an empty string.
 */
private fun CashbackWidget.FixCashback.Text.toStyledText(): ProgressStyledText? {
    if (fontColor.isNullOrBlank() ||
        type == null ||
        fontColor == null) {
        return null
    }
    // Each text type maps to the matching styled variant with the same value and colour. The when
    // is an exhaustive expression over TextType, so a new type cannot compile without its own
    // branch here.
    return when(type!!) {
        CashbackWidget.TextType.REGULAR -> ProgressStyledText.Regular(
            value ?: "",
            fontColor!!
        )
        CashbackWidget.TextType.MEDIUM ->ProgressStyledText.Medium(
            value ?: "",
            fontColor!!
        )
        CashbackWidget.TextType.BOLD -> ProgressStyledText.Bold(
            value ?: "",
            fontColor!!
        )
    }
}

fun LceStateGeneric<CashbackInfo, *>.toPurchaseAmountUi(): PurchaseAmountProgressUi {
    val cashbackData = content
    // Content is checked before loading, so a state that reports content with non-null data
    // renders widgets even if it also reports loading.
    if (isContent && cashbackData != null) {
        // A missing collapsed flag counts as collapsed.
        val isCollapsed = cashbackData.collapsed ?: true
        // Widgets keep their incoming order, and a null widget list stays null. CurrentInfo
        // appends currency directly to sum, so "150" and "₽" give "150₽". The progress,
        // accumulated-sum and remains widgets instead put a space between sum and currency.
        val widgets = cashbackData.widgets?.map { widget ->
            when (widget) {
                is CashbackWidget.CurrentInfo -> PurchaseAmountProgressUi.Widget.CurrentLevel(
                    id = widget.id,
                    collapsable = widget.collapsable,
                    cashbackTitleToValue = widget.left.text to widget.left.sum + widget.left.currency,
                    percentTitleToValue = widget.right.text to widget.right.value
                )
                is CashbackWidget.ChangePeriod -> PurchaseAmountProgressUi.Widget.ChangeMonth(
                    id = widget.id,
                    collapsable = widget.collapsable,
                    title = widget.text,
                    isIconForward = widget.pointerDirection == CashbackWidget.PointerDirection.RIGHT,
                    deeplink = widget.deeplink,
                    currentMonth = widget.currentMonth
                )
                is CashbackWidget.FixCashback -> PurchaseAmountProgressUi.Widget.Banner(
                    id = widget.id,
                    collapsable = widget.collapsable,
                    title = widget.title.toStyledText(),
                    description = widget.description.toStyledText(),
                    percent = widget.right.toStyledText(),
                    backgroundUrl = widget.background
                )
                is CashbackWidget.Header -> {
                    val rightElement = widget.rightElement
                    // Open on a collapsed card gives Collapsed, and Button gives a link button
                    // with its own title and deeplink. Anything else, including Open on an
                    // expanded card, gives Expanded.
                    val state = when {
                        rightElement is CashbackWidget.Header.Element.Open && isCollapsed -> HeaderButtonState.Collapsed
                        rightElement is CashbackWidget.Header.Element.Button ->
                            HeaderButtonState.LinkButton(title = rightElement.value, deeplink = rightElement.deeplink)
                        else -> HeaderButtonState.Expanded
                    }
                    PurchaseAmountProgressUi.Widget.Header(
                        id = widget.id,
                        collapsable = widget.collapsable,
                        title = widget.text,
                        buttonState = state
                    )
                }
                is CashbackWidget.ProgressBar -> {
                    // Each step keeps its fullness and cashback and gets a space-separated title:
                    // prefix "from", sum "5000" and currency "₽" give "from 5000 ₽".
                    val progress = widget.items.map { elem ->
                        ProgressUi(
                            progress = elem.fullness,
                            progressTitle = "${elem.prefix} ${elem.sum} ${elem.currency}",
                            percentTitle = elem.cashback
                        )
                    }
                    // The step list is copied into a new ArrayList before it is stored on the
                    // widget.
                    PurchaseAmountProgressUi.Widget.Progress(
                        id = widget.id,
                        collapsable = widget.collapsable,
                        items = ArrayList(progress)
                    )
                }
                is CashbackWidget.CashbackSum -> PurchaseAmountProgressUi.Widget.AccumulatedCashback(
                    id = widget.id,
                    title = widget.text,
                    value = "${widget.sum} ${widget.currency}",
                    collapsable = widget.collapsable
                )
                is CashbackWidget.NextLevelRemains -> PurchaseAmountProgressUi.Widget.NextLeverRemains(
                    id = widget.id,
                    collapsable = widget.collapsable,
                    title = widget.text,
                    value = "${widget.sum} ${widget.currency}"
                )
            }
        }
        return PurchaseAmountProgressUi(
            isLoading = false,
            isCollapsed = isCollapsed,
            widgets = widgets
        )
    } else if (isLoading) {
        // While loading, no widgets are shown and the card is reported as expanded.
        return PurchaseAmountProgressUi(isLoading = true, isCollapsed = false, widgets = null)
    }
    // Any other state ends here, including a content state whose data is null: not loading,
    // expanded, with no widgets.
    return PurchaseAmountProgressUi(isLoading = false, isCollapsed = false, widgets = null)
}
