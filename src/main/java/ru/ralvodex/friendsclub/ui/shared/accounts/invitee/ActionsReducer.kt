/*
 * Routes each screen action to the matching presenter handler, returning the new view state plus
 * an optional deferred producer of a follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteeScreen.ViewState

class ActionsReducer(val presenter: InviteePresenter) {
    fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is OnNextIntent -> presenter.processOnNextIntent(previousState, action)
            is UpdateState -> presenter.processUpdateState(previousState, action)
        }
    }
}
