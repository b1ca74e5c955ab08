package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import com.redmadrobot.inputmask.helper.Mask
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.EditTextInputType
import ru.ralvodex.friendsclub.ui.core.utils.applyMask

/**
 * Null when no page has the current page number.
 */
internal fun findCurrentPage(state: ListState): PageState? =
    state.pages.firstOrNull { it.pageNum == state.currentPage }


/**
 * A null state or single-page form hides the indicator. Otherwise the current page must exist,
 * because first() throws if it is missing.
 */
internal fun getPagingIndicator(state: ListState?): PagingIndicator {
    return state?.let {
        if (it.pageSize != 1) {
            val currentPage = it.pages.first { page -> page.pageNum == it.currentPage }
            PagingIndicator(
                content = PagingIndicatorContent(
                    pageName = currentPage.name,
                    currentPage = currentPage.pageNum,
                    pageCount = it.pageSize
                ),
                visible = true
            )
        } else PagingIndicator.EMPTY
    } ?: PagingIndicator.EMPTY
}

/**
 * Merges all groups' fields into one list; for duplicate keys the later group wins. reduce throws
 * if the page has no groups.
 */
internal fun collectFields(state: PageState): List<Field> {
    return state.groups.values.map { it.fields }
        .reduce { acc, map -> acc + map }
        .values
        .toList()
}

internal fun updateCurrentPage(state: ListState, function: (PageState) -> PageState): ListState =
    with(state) { this.copy(pages = this.pages.map {
        if (currentPage == it.pageNum) function(it) else it
    })}

internal fun EditTextInputType.toInputType(): InputType =
    when (this) {
        EditTextInputType.Text -> InputType.Text
        EditTextInputType.Number -> InputType.Number
        EditTextInputType.Date -> InputType.Date
        EditTextInputType.MultilineText -> InputType.MultilineText
    }

/**
 * A null mask returns the string unchanged.
 */
internal fun String.applyMask(mask: String?) =
    mask?.let { Mask(it).applyMask(this) } ?: this
