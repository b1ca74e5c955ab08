package ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.base.core.util.parseColorOrDefault
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop

class PromotionBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    companion object {
        const val INITIAL_VALUE = 0
    }
}

fun bindElement(view: MaterialTextView, element: Backdrop.Element) {
    view.text = element.value
    view.setTextColor(element.textColor.parseColorOrDefault())
    applyTextStyle(view, element.type)
}

fun applyTextStyle(view: MaterialTextView, textType: Backdrop.TextType?) {
    // A null type leaves the view's current text appearance unchanged.
    textType ?: return
    val styleRes = when (textType) {
        Backdrop.TextType.TITLE -> R.style.TextAppearance_Club_Title
        // TEXT and SHORT_TEXT share one appearance, so adding a TextType needs a branch here or
        // the when stops compiling.
        Backdrop.TextType.TEXT,
        Backdrop.TextType.SHORT_TEXT -> R.style.TextAppearance_Club_Text
    }
    view.setTextAppearance(styleRes)
}
