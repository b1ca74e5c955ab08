/*
 * MVI contract for the accept-invitation screen. The view emits accept-click intents and renders a
 * ViewState that holds an id, a name and the optional state of the accept request.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

interface AcceptInvitationScreen {

    interface View : MviView<ViewState> {
        /**
         * Accept button clicks, debounced.
         */
        val onAcceptIntent: Observable<Any>
    }

    data class ViewState(
        val id: String,
        val name: String,
        val acceptState: LceStateGeneric<*, *>?
    )
}
