/*
 * Declares the screen's contract: the view's event streams, the state it renders and the routing
 * flag the presenter reads.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

class ProfileAttachCardScreen {

    /**
     * Each stream feeds exactly one action in the presenter's getIntents.
     */
    interface View : MviView<ViewState> {
        fun cardNumberUpdateChange(): Observable<String>
        fun attachCardClick(): Observable<Unit>
        fun buttonChange(): Observable<Boolean>
        fun dismissErrorClick(): Observable<Unit>
        fun onBackClicked(): Observable<Unit>
    }

    /**
     * cardNumber stays null until the first text update; state holds the attach request's LCE
     * state.
     */
    data class ViewState(
        val cardNumber: String?,
        val state: LceStateGeneric<*, *>,
        val isButtonEnabled: Boolean
    )

    data class Params(
        val routedFromProfile: Boolean
    )
}
