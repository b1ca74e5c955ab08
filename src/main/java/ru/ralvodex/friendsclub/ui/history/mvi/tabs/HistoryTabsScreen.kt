package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import ru.ralvodex.base.ui.mvi.core.MviView

interface HistoryTabsScreen {
    data class ViewState(
        val currentTabIndex: Int
    )

    /**
     * Read from the scope by HistoryTabsPresenter__Factory, so it must be bound there.
     */
    data class Params(
        val routedFromProfile: Boolean
    )

    interface View : MviView<ViewState>
}
