/*
 * Declares the view contract: three event streams the presenter reads, and the state holding the
 * selected tab index.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface MapTabsScreen {
    interface View : MviView<ViewState> {
        val backPressed: Observable<Unit>
        val filterClicks: Observable<Unit>
        val tabSelected: Observable<Int>
    }

    data class ViewState(
        val currentTabIndex: Int
    )
}
