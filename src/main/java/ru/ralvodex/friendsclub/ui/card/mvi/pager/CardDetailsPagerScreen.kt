/*
 * Contract: the view adds a back-press stream, and the state holds only Unit, so every state
 * instance is equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object CardDetailsPagerScreen {

    interface View : MviView<ViewState> {
        fun backPressedIntent(): Observable<Unit>
    }

    data class ViewState(val stub: Unit = Unit)
}
