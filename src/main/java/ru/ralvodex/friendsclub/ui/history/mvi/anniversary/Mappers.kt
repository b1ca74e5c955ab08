package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryListResult
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items.PurchaseListItem

/**
 * Loading and error are shown as a single loader or error row. A profile that is not filled yet
 * gives no rows at all (content null): the screen asks to fill the profile instead.
 */
fun LceStateGeneric<AnniversaryListResult, Throwable>.toListItems(
    resourceReader: ResourceReader
): LceStateGeneric<List<PurchaseListItem>?, String> {
    val state = localizeErrorState(resourceReader)
    val error = state.error
    return when {
        state.isLoading -> LceStateGeneric.loading(listOf(PurchaseListItem.Loading))
        error != null -> LceStateGeneric.error(error, listOf(PurchaseListItem.Error(error)))
        else -> LceStateGeneric.content(
            when (val result = state.content) {
                is AnniversaryListResult.Purchases -> result.list.map { PurchaseListItem.Purchase(it) }
                AnniversaryListResult.IsProfileNotFilled, null -> null
            }
        )
    }
}
