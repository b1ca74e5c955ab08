package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import ru.ralvodex.base.ui.mvi.core.MviView

interface MapTabsScreen {
    interface View : MviView<ViewState>

    /**
     * Nothing checks the range of currentTabIndex. A Store.List deeplink sets 1, and 0 is the
     * default.
     */
    data class ViewState(
        val currentTabIndex: Int
    )
}
