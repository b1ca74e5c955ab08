/*
 * Defines the contract between presenter and view: the rendered ViewState, and a View whose single
 * intent emits each tab the user taps.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.UnauthorizedTab

class UnauthorizedTabsScreen {
    /**
     * url holds a one-shot value: OpenUrl sets it, and its follow-up clears it.
     */
    data class ViewState(
        val selectedTab: UnauthorizedTab,
        val setTabLogin: Boolean,
        val deeplinkData: DeeplinkData? = null,
        val checkState: LceStateGeneric<*, *>?,
        val url: String?
    )

    interface View : MviView<ViewState> {
        fun tabSelectedIntent(): Observable<UnauthorizedTab>
    }
}
