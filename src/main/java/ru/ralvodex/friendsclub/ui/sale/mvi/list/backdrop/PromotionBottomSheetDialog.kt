/*
 * Bottom-sheet dialog shell plus TextView helpers that render a Backdrop element: they set its
 * text, parse its colour with a fallback, and pick a text appearance by element type.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.widget.TextView
import ru.ralvodex.base.core.util.parseColorOrDefault
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop

class PromotionBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    companion object {
        const val INITIAL_VALUE = 0
    }
}

fun TextView.bindElement(element: Backdrop.Element) {
    text = element.value
    // parseColorOrDefault lets a malformed or missing colour string fall back to a default rather
    // than break binding.
    setTextColor(element.textColor.parseColorOrDefault())
    applyTextStyle(element.type)
}

fun TextView.applyTextStyle(textType: Backdrop.TextType?) {
    // A null type leaves whatever text appearance the view already has.
    textType ?: return
    // TEXT and SHORT_TEXT share one appearance, so only TITLE looks different.
    val styleRes = when (textType) {
        Backdrop.TextType.TITLE -> R.style.TextAppearance_Club_Title
        Backdrop.TextType.TEXT,
        Backdrop.TextType.SHORT_TEXT -> R.style.TextAppearance_Club_Text
    }
    setTextAppearance(styleRes)
}
