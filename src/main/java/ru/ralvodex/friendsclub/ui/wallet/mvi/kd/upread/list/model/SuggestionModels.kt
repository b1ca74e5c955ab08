package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import com.airbnb.epoxy.EpoxyController
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion

/**
 * Adds one single-line text row per suggestion, in list order. A click on a row reports the
 * suggestion it shows.
 */
internal fun EpoxyController.suggestionModels(
    suggestions: List<Suggestion>,
    onClick: (Suggestion) -> Unit
) {
    suggestions.forEach { suggestion ->
        SimpleTextModelViewModel_()
            .id(suggestion.id.toLong())
            .content(suggestion.value)
            .topPaddingRes(R.dimen.padding_long)
            .bottomPaddingRes(R.dimen.padding_long)
            .appearance(R.style.simpleTextView21)
            .clickListener { onClick(suggestion) }
            .isSingleLine(true)
            .addTo(this)
    }
}
