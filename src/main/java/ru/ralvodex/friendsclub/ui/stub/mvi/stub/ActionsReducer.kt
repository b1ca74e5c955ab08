/*
 * Turns an action into the stub screen's next state. A pending deeplink stores its link text in
 * the state, any other deeplink leaves the state unchanged, and no side effect is ever produced.
 */
package ru.ralvodex.friendsclub.ui.stub.mvi.stub

import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.ui.stub.mvi.stub.StubScreen.ViewState

internal class ActionsReducer {
    fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, Nothing?> {
        return when (action) {
            is DeeplinkEvent -> if (action.link.deeplink is Deeplink.PendingLink) {
                Pair(previousState.copy(link = action.link.link), null)
            } else {
                Pair(previousState, null)
            }
        }
    }
}
