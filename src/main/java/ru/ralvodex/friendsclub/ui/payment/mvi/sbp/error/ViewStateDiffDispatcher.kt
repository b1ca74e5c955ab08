/*
 * Receives each previous/new state pair from `render` and applies nothing.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

class ViewStateDiffDispatcher {
    fun diffDispatch(previousViewState: SbpErrorScreen.ViewState?, newState: SbpErrorScreen.ViewState) {

    }
}
