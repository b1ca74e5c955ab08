/*
 * Receives each render's previous state, which is null at first, and the new state.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

internal class ViewStateDiffDispatcher {
    operator fun invoke(
            oldState: CardDetailsPagerScreen.ViewState?,
            newState: CardDetailsPagerScreen.ViewState
    ) {
    }
}
