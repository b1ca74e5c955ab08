package ru.ralvodex.friendsclub.ui.history.mvi.filter

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

internal class LceToActionMapper<Type>(
    private val presenter: FilterPresenter,
    private val block: (LceStateGeneric<Unit, String>) -> ScreenAction
) : (LceState<Type>) -> ScreenAction {
    override fun invoke(state: LceState<Type>): ScreenAction {
        // The error is localized through the presenter's resourceReader before block sees it.
        val localized = state.localizeErrorState(presenter.resourceReader)
        // Only the presence of content matters here, not the content itself
        val content = if (localized.content != null) Unit else null
        // The loading flag and localized error pass through; a loaded list of partners arrives as
        // Unit.
        return block(LceStateGeneric(localized.isLoading, content, localized.error))
    }
}
