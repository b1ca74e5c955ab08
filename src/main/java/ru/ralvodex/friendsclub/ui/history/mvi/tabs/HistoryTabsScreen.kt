/*
 * Screen contract for history tabs: state holds the selected tab index, Params records a launch
 * from the profile, and the view emits tab-index and filter intents.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType

interface HistoryTabsScreen {
    data class ViewState(
        val selectedTabIndex: Int
    )

    data class Params(
        val startedFromProfile: Boolean
    )

    interface View : MviView<ViewState> {
        fun tabSelectedIntent(): Observable<Int>
        fun filterIntent(): Observable<FilterType>
    }
}
