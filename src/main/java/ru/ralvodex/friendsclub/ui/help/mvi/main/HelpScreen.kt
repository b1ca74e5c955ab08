/*
 * Holds the help screen's contracts. The view exposes three click streams that the presenter maps
 * to actions, and params, list state and view state each carry only the guest-mode flag.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class HelpScreen {
    interface View : MviView<ViewState> {
        val callClicks: Observable<Unit>
        val writeMessageClicks: Observable<Unit>
        val aboutAppClicks: Observable<Unit>
    }
    data class Params(val isGuestMode: Boolean)
    data class EpoxyListState(val isGuestMode: Boolean)
    data class ViewState(val isGuestMode: Boolean)
}
