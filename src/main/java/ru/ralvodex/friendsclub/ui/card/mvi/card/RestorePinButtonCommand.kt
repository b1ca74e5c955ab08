/*
 * Runs the injected route batch, then returns the RestorePinDismissed object as its result rather
 * than null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.RouteBatchAction

class RestorePinButtonCommand(private val action: RouteBatchAction) : () -> RestorePinDismissed {

    override fun invoke(): RestorePinDismissed {
        action.invoke()
        return RestorePinDismissed
    }
}
